/*
 * Shows the price and the wallet balance, then sends SaveOrder for the order passed in. Replies
 * arrive on apiHandler: what 65581 fills the balance, what 65569 ends the payment, and what -1
 * reports a timeout. showBalance and refusal are protected, so a subclass can change the title,
 * the label, the balance source and the refusal text.
 */
package com.android.landlubber.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.my.GetMyWalletResponseEntity;
import com.android.landlubber.component.http.response.order.SaveOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.activity.MainActivity;

/**
 * Pays an order from the wallet: shows the price and the balance (GET_MONEY), then saves the order with the fee
 * type PayActivity set ("2"). The server takes the price off the balance, or refuses when it is short. Answers
 * "result" 0 once the order is saved.
 */
public class AppMoneyPayActivity extends BaseActivity {
	private LinearLayout backLayout;
	/**
	 * Protected so that a subclass's showBalance can set them.
	 */
	protected TextView topText, balanceLabel, balanceText;
	private TextView payMoney;
	private Button payBtn;
	private WaitView waitView;
	private SharedPreferencesUtil spUtil;
	/**
	 * The intent that started this screen; it is reused as the result intent, so its extras go
	 * back to the caller too.
	 */
	private Intent lastIntent;
	private OrderInfo orderInfo;
	/**
	 * Read from the intent, and they may be null; they are sent in place of any ids in orderInfo.
	 */
	private String protocolcar_id, cashcoupon_id;
	private OrderFacde orderFacde;
	private MyFacde myFacde;

	/**
	 * Dispatches by msg.what on the thread this handler is bound to, so the UI calls below need
	 * that thread to be the main one.
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// Only the payment shows the wait view, and dismissing it here also ends the wait
			// after a failed wallet request.
			case -1:
				waitView.dismiss();
				T.showShort(AppMoneyPayActivity.this, "网络连接超时");
				break;
			case 65581:
				// No dismiss here, because showBalance never opens the wait view.
				GetMyWalletResponseEntity walletEntity = (GetMyWalletResponseEntity) msg.obj;
				// A null entity or missing pagedatas leaves the balance blank.
				if (walletEntity != null && walletEntity.getPagedatas() != null) {
					balanceText.setText(walletEntity.getPagedatas().getAmount());
				}
				break;
			case 65569:
				waitView.dismiss();
				// A null obj counts as a refusal.
				SaveOrderResponseEntity saveEntity = (SaveOrderResponseEntity) msg.obj;
				if (saveEntity != null) {
					// As PayActivity does after a payment: stamp the order time and refresh the Orders tab.
					UserInfo userInfo = UserDBManage.getInstance().getUserInfo(spUtil.readStringValue("appuser_id", ""));
					// DateUtil.getAfterDate("0") stamps the order time, which is then stored
					// through UpdateUserInfo.
					userInfo.setOrder_time(DateUtil.getAfterDate("0"));
					UserDBManage.getInstance().UpdateUserInfo(userInfo);
					// Refreshes only when the activity at position 0 of ActivityStack is a
					// MainActivity; otherwise it does nothing.
					Activity mainAct = ActivityStack.getInstance().getNextActivity(0);
					if (mainAct instanceof MainActivity) {
						((MainActivity) mainAct).refreshOrderFragment();
						((MainActivity) mainAct).refreshIndexFragment();
					}
					T.showShort(AppMoneyPayActivity.this, "支付成功");
					// Set before finish() so the caller's onActivityResult receives it.
					lastIntent.putExtra("result", 0);
					setResult(RESULT_OK, lastIntent);
					finish();
				} else {
					// The server refuses with a reply the entity can't take.
					T.showShort(AppMoneyPayActivity.this, refusal());
				}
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
		case R.id.pay_btn:
			// Opened before the request; only the -1 and 65569 replies close it.
			waitView.showWaitPop();
			// Sends every order field from the intent's OrderInfo. order_id is always empty, and
			// the two ids read in initData replace the ones in orderInfo.
			orderFacde.SaveOrder(protocolcar_id, orderInfo.getAppuser_id(), orderInfo.getBookdate(), orderInfo.getFeetype(),
					orderInfo.getBooktime(), orderInfo.getMessage(), orderInfo.getCarno(), orderInfo.getAddress(),
					orderInfo.getCarcolor(), orderInfo.getPrice(), orderInfo.getCleanpackage(), "", cashcoupon_id,
					orderInfo.getBrand(), orderInfo.getArea(), orderInfo.getCleantime_id(), orderInfo.getExtra());
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.app_money_pay;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		payMoney = (TextView) findViewById(R.id.pay_money);
		balanceLabel = (TextView) findViewById(R.id.balance_label);
		balanceText = (TextView) findViewById(R.id.balance);
		payBtn = (Button) findViewById(R.id.pay_btn);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		payBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// spUtil and the facades must exist before showBalance runs, because it reads appuser_id
		// and calls myFacde.
		spUtil = new SharedPreferencesUtil(this);
		waitView = new WaitView(this, true, false, "正在支付...");
		lastIntent = getIntent();
		// The "list" extra must hold an OrderInfo, because the next lines dereference it without
		// checking.
		orderInfo = (OrderInfo) lastIntent.getSerializableExtra("list");
		protocolcar_id = lastIntent.getStringExtra("protocolcar_id");
		cashcoupon_id = lastIntent.getStringExtra("cashcoupon_id");
		// This needs payMoney, so initViews must already have run.
		payMoney.setText("￥" + orderInfo.getPrice());
		orderFacde = FacadeFactory.getOrderFacade(apiHandler);
		myFacde = FacadeFactory.getMyFacade(apiHandler);
		showBalance();
	}

	/** Shows what the order is paid from; here the wallet's balance. */
	protected void showBalance() {
		// The title and label are fixed text; only the amount comes back, later, through what
		// 65581.
		topText.setText("余额支付");
		balanceLabel.setText("账户余额：￥");
		// An empty appuser_id is sent as it is when none is stored.
		myFacde.GetMyWallet(spUtil.readStringValue("appuser_id", ""));
	}

	/** What to say when the server refuses the payment. */
	protected String refusal() {
		// Shown for every null reply to SaveOrder, whatever the cause.
		return "余额不足";
	}
}
