package com.android.landlubber.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Recharge offer row of a single-choice list: the offer and its price, with a check mark the
 * ListView sets through Checkable.
 */
public class WalletSingleView extends LinearLayout implements Checkable {

	private final TextView numText;
	private final TextView cashText;
	private final CheckBox checkBox;

	public WalletSingleView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		numText = new TextView(context);
		addView(numText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cashText = new TextView(context);
		cashText.setPadding(padding, 0, padding, 0);
		addView(cashText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Not focusable nor clickable, so taps reach the list row.
		checkBox = new CheckBox(context);
		checkBox.setFocusable(false);
		checkBox.setClickable(false);
		addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(String num, String cash) {
		numText.setText(num);
		cashText.setText(cash + "元");
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}

}
