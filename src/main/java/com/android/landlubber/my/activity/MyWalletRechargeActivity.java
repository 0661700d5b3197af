/*
 * Lets the user top up the wallet either with a typed amount or by choosing one of the recharge
 * offers fetched from the order facade. initData sets up the list adapter and starts MyTask to
 * request the offers. apiHandler fills the adapter and shows the offer section when the reply has
 * entries, and hides the section otherwise. Both buttons open PayActivity with payWay 2 and
 * request code 9, and onActivityResult closes this screen when the payment screen returns a result
 * of 0.
 */
package com.android.landlubber.my.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.bean.CouponInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetRechargeVoucherResponseEntity;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.activity.PayActivity;
import com.android.landlubber.my.adapter.MyWalletRechargeAdapter;

import java.util.List;

/**
 * 钱包充值
 */
public class MyWalletRechargeActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout discount_layout;
	private View split_line;
	private TextView topText;
	private EditText rechargeEditText;
	private Button nextStep;
	private MyWalletRechargeAdapter adapter;
	private ListView listView;
	private OrderFacde orderFacde;
	private Button buyNow;

	/**
	 * Index of the checked offer in couponInfos, or -1 while none is chosen; buy_now refuses to go
	 * on at -1.
	 */
	private int mPosition = -1;
	/**
	 * Filled from the offers reply; buy_now reads the price and coupon id at mPosition from it.
	 */
	private List<CouponInfo> couponInfos;

	APIHandler apiHandler = new APIHandler() {

		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {

			// recharge vouchers loaded
			case 65595:

				GetRechargeVoucherResponseEntity responseEntity = (GetRechargeVoucherResponseEntity) msg.obj;
				// A null reply changes nothing, so the offer section keeps whatever visibility the
				// layout gave it.
				if (responseEntity != null) {
					if (responseEntity.getPagedatas() != null
							&& responseEntity.getPagedatas().size() > 0) {
						discount_layout.setVisibility(View.VISIBLE);
						split_line.setVisibility(View.VISIBLE);
						couponInfos = responseEntity.getPagedatas();
						adapter.setCouponInfos(couponInfos);
						adapter.notifyDataSetChanged();
					} else {
						discount_layout.setVisibility(View.GONE);
						split_line.setVisibility(View.GONE);
					}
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
		case R.id.next_step:
			// Only emptiness is checked here; the raw text, such as "50" or "12.5", is passed to
			// PayActivity as the price.
			if (!StringUtil.isNullOrEmpty(rechargeEditText.getText()
					.toString())) {
				Intent intent = new Intent(this,
						PayActivity.class);
				intent.putExtra("payWay", 2);
				intent.putExtra("price", rechargeEditText.getText()
						.toString());
				startActivityForResult(intent, 9);
			} else {
				T.showShort(this, "请输入金额");
			}
			break;
		case R.id.buy_now:
			if(mPosition != -1){
				Intent intent = new Intent(this,
						PayActivity.class);
				intent.putExtra("payWay", 2);
				// The offer's cash value is used as the price, and its washcoupon_id is passed as
				// a separate extra.
				intent.putExtra("price", couponInfos.get(mPosition).getCash());
				intent.putExtra("washcoupon_id", couponInfos.get(mPosition).getWashcoupon_id());
				startActivityForResult(intent, 9);
			}else{
				T.showShort(this, "请选择一款优惠活动");
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_wallet_recharge;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		discount_layout = (LinearLayout) findViewById(R.id.discount_layout);
		split_line = (View) findViewById(R.id.split_line);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		rechargeEditText = (EditText) findViewById(R.id.my_wallet_recharge_edittext);
		nextStep = (Button) findViewById(R.id.next_step);
		buyNow = (Button) findViewById(R.id.buy_now);
		listView = (ListView) findViewById(R.id.my_wallet_recharge_listview);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		nextStep.setOnClickListener(this);
		buyNow.setOnClickListener(this);
		rechargeEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!StringUtil.isNullOrEmpty(rechargeEditText.getText()
						.toString())) {
					// substring(0, 1) needs at least one character, which the emptiness check just
					// above ensures.
					String text = rechargeEditText.getText().toString()
							.substring(0, 1);
					if (".".equals(text)) {
						T.showShort(MyWalletRechargeActivity.this, "首数字不能是.");
						// Every dot is removed, not only the leading one; for example, ".5.2"
						// becomes "52". setText runs this watcher again, and the new text has no
						// dot, so this branch is not entered a second time.
						rechargeEditText.setText(rechargeEditText.getText()
								.toString().replace(".", ""));
					}
				}
			}
		});
	}

	@Override
	public void initData() {
		topText.setText("钱包充值");

		orderFacde = FacadeFactory.getOrderFacade(apiHandler);

		adapter = new MyWalletRechargeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list's checked position is used instead of the clicked position argument.
				// ListView returns -1 (INVALID_POSITION) when nothing is checked, which matches
				// the "no offer" value.
				mPosition = listView.getCheckedItemPosition();
			}
		});
		getTask();
	}

	public void getTask() {
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			orderFacde.GetRechargeVoucher();
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 9, used by both pay buttons, is handled.
		switch (requestCode) {
		case 9:
			if (data != null) {
				// A missing result extra defaults to 1, so only an explicit 0 from the payment
				// screen closes this screen; any other value keeps it open.
				int result = data.getIntExtra("result", 1);
				switch (result) {
				case 0:
					finish();
					break;
				}

			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
