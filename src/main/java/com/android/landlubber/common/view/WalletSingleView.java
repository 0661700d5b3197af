/*
 * Recharge offer row: the offer on the left takes the spare width, and the price with "元" added
 * sits before the check box.
 */
package com.android.landlubber.common.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Recharge offer row of a single-choice list: the offer and its price, with a check mark the
 * ListView sets through Checkable.
 */
public class WalletSingleView extends CheckableRow {

	private final TextView numText;
	private final TextView cashText;

	public WalletSingleView(Context context) {
		super(context);
		numText = new TextView(context);
		addView(numText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cashText = new TextView(context);
		cashText.setPadding(padding, 0, padding, 0);
		addView(cashText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addCheckBox();
	}

	public void setText(String num, String cash) {
		numText.setText(num);
		// The unit is appended here, so callers pass the bare amount.
		cashText.setText(cash + "元");
	}
}
