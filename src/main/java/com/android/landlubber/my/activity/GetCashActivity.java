/*
 * Runs the cash withdrawal form. initData reads the withdrawable amount from the launching
 * intent's "money" extra and decodes the stored login password. The finish button runs isCanSubmit
 * and, only when every check passes, sends the request through MyFacde. The reply arrives in
 * apiHandler; on success, it calls getTask on a MyWalletActivity found in ActivityStack at offset
 * 1, if there is one, and then closes this screen.
 */
package com.android.landlubber.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.my.GetCashResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.my.popupwindow.GetCashPopupWindow;

public class GetCashActivity extends BaseActivity {
	private LinearLayout backLayout;
	private LinearLayout get_cash_layout;
	private TextView topText;
	private EditText accountEditText;
	private EditText rechargeEditText;
	private EditText name_edittext;
	private Button finishBtn;
	private String maxMoney;
	private EditText pswd_edittext;
	private TextView getCashWay;
	private GetCashPopupWindow popupWindow;
	private TextView maxMoneyText;
	private Intent lastIntent;
	private SharedPreferencesUtil spUtil;
	private MyFacde myFacde;
	/**
	 * Defaults to "2"; the public setter replaces it, and it is sent as the account type argument.
	 */
	private String accounttype = "2";
	private String pswd;

	
	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.get_cash_way:
			showGetCashWayPopup();
			break;
		case R.id.finish:
			if (isCanSubmit()) {
				// Argument order is user id, amount, account, account type, then holder name, all
				// taken as raw text from the fields.
				myFacde.GetCash(spUtil.readStringValue("appuser_id", ""),
						rechargeEditText.getText().toString(),
						accountEditText.getText().toString(), accounttype,
						name_edittext.getText().toString());
			}
			break;
			
		}
	}
	
	
	/**
	 * Stops at the first failed check and shows its toast. The order matters: the numeric
	 * comparison further down only runs after the pattern check has accepted the amount.
	 */
	private boolean isCanSubmit(){
		// The way field still holding its initial prompt text is treated as no method chosen.
		if (getCashWay.getText().toString().equals("请选择接收方式")) {
			T.showShort(this, "请选择支付方式");
			return false;
		}
		if (StringUtil.isNullOrEmpty(accountEditText.getText().toString())) {
			T.showShort(this, "请输入账户名");
			return false;
		}
		// Accepts plain decimals without a sign or exponent: "12", "12.", "12.5" and ".5" pass,
		// while "", "-1" and "1e3" fail.
		if (!rechargeEditText.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
			T.showShort(this, "请输入提现金额");
			return false;
		}
		// Compared as doubles: with maxMoney "100", "100" passes and "100.5" fails. With the "0"
		// default, only amounts equal to zero such as "0" or ".0" pass.
		if (Double.valueOf(rechargeEditText.getText().toString()) > Double.valueOf(maxMoney)) {
			T.showShort(this, "提现的余额不足");
			return false;
		}
		if (StringUtil.isNullOrEmpty(name_edittext.getText().toString())) {
			T.showShort(this, "请输入账户名");
			return false;
		}
		// Matches the typed password against the login password decoded in initData.
		if (!pswd.equals(pswd_edittext.getText().toString())) {
			T.showShort(this, "密码错误");
			return false;
		}
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.get_cash;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		get_cash_layout = (LinearLayout) findViewById(R.id.get_cash_layout);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		accountEditText = (EditText) findViewById(R.id.account_edittext);
		rechargeEditText = (EditText) findViewById(R.id.my_wallet_recharge_edittext);
		pswd_edittext = (EditText) findViewById(R.id.pswd_edittext);
		name_edittext = (EditText) findViewById(R.id.account_name_edittext);
		maxMoneyText = (TextView) findViewById(R.id.max_money);
		getCashWay = (TextView) findViewById(R.id.get_cash_way);
		finishBtn = (Button) findViewById(R.id.finish);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		getCashWay.setOnClickListener(this);
		finishBtn.setOnClickListener(this);

	}

	@Override
	public void initData() {
		topText.setText("提现");
		lastIntent = getIntent();
		maxMoney = lastIntent.getStringExtra("money");
		if (!StringUtil.isNullOrEmpty(maxMoney)) {
			maxMoneyText.setText("您最大可提现金额为：" + maxMoney + "元");
		} else {
			maxMoneyText.setText("您最大可提现金额为：0元");
			// Setting "0" here keeps the Double.valueOf(maxMoney) comparison in isCanSubmit
			// supplied with a number when the extra is missing.
			maxMoney = "0";
		}
		spUtil = new SharedPreferencesUtil(this);
		// The stored "login_pass" value is Base64-decoded and turned into a String with the
		// platform default charset.
		byte[] bytes = Base64.decode(spUtil.readStringValue("login_pass", ""));
		pswd = new String(bytes);
		myFacde = FacadeFactory.getMyFacade(apiHandler);

	}

	APIHandler apiHandler = new APIHandler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// cash withdrawal response
			case 65591:
				GetCashResponseEntity getCashResponseEntity = (GetCashResponseEntity) msg.obj;
				// A null reply does nothing, so the screen stays open with no message.
				if (getCashResponseEntity != null) {
					T.showShort(GetCashActivity.this, "提现申请已提交");
					Activity activity = ActivityStack.getInstance()
							.getNextActivity(1);
					// The wallet screen is refreshed only when the activity at offset 1 is a
					// MyWalletActivity; any other activity is left alone.
					if (activity instanceof MyWalletActivity) {
						MyWalletActivity myWalletActivity = (MyWalletActivity) activity;
						myWalletActivity.getTask();
					}
					finish();
				}
				break;

			}
		}
	};
	
	
	private void showGetCashWayPopup() {
		popupWindow = new GetCashPopupWindow(this, getCashWay,get_cash_layout);
		popupWindow.showAsDropDown(get_cash_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	}
}
