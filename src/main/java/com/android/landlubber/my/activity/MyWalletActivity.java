/*
 * Shows the user's wallet: balance, coupon count and the egg value from the account record, with
 * entries for withdrawing, recharging, recharge records and vouchers. initData shows a wait popup
 * and starts MyTask, which asks the my-facade for the wallet using the user id in shared
 * preferences. apiHandler dismisses the popup and fills the three text views from the reply. The
 * voucher and withdraw actions depend on myAcountInfo, which stays null until a wallet reply with
 * data arrives.
 */
package com.android.landlubber.my.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.MyAcountInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.my.GetMyWalletResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;

import java.io.Serializable;

public class MyWalletActivity extends BaseActivity {

	private SharedPreferencesUtil spUtil;
	private LinearLayout backLayout;
	private TextView topText;
	private RelativeLayout getCashLayout;
	private RelativeLayout rechargeLayout;
	private RelativeLayout rechargeRecordLayout;
	private LinearLayout voucher_layout;
	private TextView accountMoney;
	private TextView accountCoupon;
	private TextView accountEgg;

	private WaitView waitView;
	private MyFacde myFacde;
	private MyAcountInfo myAcountInfo;

	/**
	 * Both handled codes dismiss the wait popup first, so it closes whether the wallet loads or
	 * the request times out.
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// wallet loaded
			case 65581:
				waitView.dismiss();
				GetMyWalletResponseEntity getMyWalletEntity = (GetMyWalletResponseEntity) msg.obj;
				if (getMyWalletEntity != null) {
					if (getMyWalletEntity.getPagedatas() != null) {
						// Kept for onClick, where the voucher screen and the withdraw check read
						// it later.
						myAcountInfo = getMyWalletEntity.getPagedatas();
						accountMoney.setText(myAcountInfo.getAmount());
						// Shows how many coupons the account holds; for example, a list of 3
						// coupons displays "3". Appending "" makes the int a String, so setText
						// does not treat it as a resource id.
						accountCoupon.setText(myAcountInfo.getCashcoupon()
								.size() + "");
						accountEgg.setText(myAcountInfo.getEgg());
					}
				}
				break;
			// network timeout
			case -1:
				waitView.dismiss();
				T.showShort(MyWalletActivity.this, "网络连接超时");
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.voucher_layout:
			// Without a loaded wallet there is no coupon list to pass, so the voucher screen is
			// not opened.
			if (myAcountInfo == null) {
				T.showShort(this, "获取钱包失败");
				break;
			}
			Intent intent = new Intent(this, VoucherActivity.class);
			Bundle bundle = new Bundle();
			// The coupon list travels inside a Bundle under "list". The cast is needed because
			// putSerializable takes a Serializable, and isShow is passed as false next to it.
			bundle.putSerializable("list",
					(Serializable) myAcountInfo.getCashcoupon());
			intent.putExtra("bundle", bundle);
			intent.putExtra("isShow", false);
			startActivity(intent);
			break;
		case R.id.get_cash_layout:
			if (myAcountInfo != null) {
				// Withdrawal opens only when the cash flag equals "yes"; any other value,
				// including null, shows a dialog asking the user to apply on Wednesdays.
				if ("yes".equals(myAcountInfo.getCash())) {
					Intent getCashIntent = new Intent(this,
							GetCashActivity.class);
					// The balance text as displayed is handed to the withdraw screen under
					// "money".
					getCashIntent.putExtra("money", myAcountInfo.getAmount());
					startActivity(getCashIntent);
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							this);
					alertDialog.setTitle("提现!");
					alertDialog.setMessage("请于每周三申请提现,谢谢!");
					alertDialog.setNegativeButton("确定", null);
					alertDialog.show();
				}
			} else {
				// With no wallet loaded yet, the tap sends the wallet request again and shows the
				// failure toast; a successful reply fills myAcountInfo, so a later tap can go
				// ahead. No wait popup is shown for this request.
				myFacde.GetMyWallet(spUtil.readStringValue(
						"appuser_id", ""));
				T.showShort(this, "获取钱包失败");
			}

			break;
		case R.id.recharge_layout:
			Intent rechargeIntent = new Intent(this,
					MyWalletRechargeActivity.class);
			startActivity(rechargeIntent);
			break;
		case R.id.recharge_record_layout:
			Intent rechargeRecordIntent = new Intent(this,
					RechargeRecordActivity.class);
			startActivity(rechargeRecordIntent);
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_wallet;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		voucher_layout = (LinearLayout) findViewById(R.id.voucher_layout);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		accountMoney = (TextView) findViewById(R.id.account_money);
		accountCoupon = (TextView) findViewById(R.id.account_coupon);
		accountEgg = (TextView) findViewById(R.id.account_egg);

		getCashLayout = (RelativeLayout) findViewById(R.id.get_cash_layout);
		rechargeLayout = (RelativeLayout) findViewById(R.id.recharge_layout);
		rechargeRecordLayout = (RelativeLayout) findViewById(R.id.recharge_record_layout);

	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		voucher_layout.setOnClickListener(this);
		getCashLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		rechargeRecordLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("我的钱包");

		waitView = new WaitView(this, true, false, "正在加载中...");
		spUtil = new SharedPreferencesUtil(this);
		myFacde = FacadeFactory.getMyFacade(apiHandler);
		getTask();
	}

	public void getTask() {
		// The popup is shown before the task starts and is closed only by the handler's wallet or
		// timeout branch.
		waitView.showWaitPop();
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			myFacde.GetMyWallet(spUtil.readStringValue(
					"appuser_id", ""));
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
