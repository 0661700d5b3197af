/*
 * Shows the user's egg count as the balance of the inherited money-pay screen and supplies its own
 * refusal text; the paying itself is inherited unchanged.
 */
package com.android.landlubber.pay.activity;

/**
 * Pays an order with the user's eggs (extra "egg", as GET_EGG told PayActivity), saving it with the fee type
 * PayActivity set ("4"); the server takes the price off the eggs, or refuses when they are short. Otherwise as
 * AppMoneyPayActivity.
 */
public class EggPayActivity extends AppMoneyPayActivity {

	@Override
	protected void showBalance() {
		topText.setText("鸡蛋支付");
		balanceLabel.setText("我的鸡蛋：");
		// A missing "egg" extra gives null here, which the TextView shows as empty text.
		balanceText.setText(getIntent().getStringExtra("egg"));
	}

	@Override
	protected String refusal() {
		return "鸡蛋不足";
	}
}
