/*
 * Voucher row with amount, date range and phone, and a check box hidden unless setShow(true).
 * Position must be set before the vouchers are passed in, as it picks the entry shown.
 */
package com.android.landlubber.common.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.component.bean.VoucharInfo;

import java.util.List;

/**
 * Voucher row of a single-choice list: amount, validity and phone, with a check mark shown only
 * when the list is for choosing. The ListView checks it through Checkable.
 */
public class SingleView extends CheckableRow {

	private final TextView moneyText;
	private final TextView dateText;
	private final TextView phoneText;
	/**
	 * Index into the list given to setVoucharInfosl; stays 0 until setPosition is called.
	 */
	private int position;

	public SingleView(Context context) {
		super(context);
		moneyText = new TextView(context);
		moneyText.setTextSize(20);
		addView(moneyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(padding, 0, padding, 0);
		dateText = new TextView(context);
		phoneText = new TextView(context);
		texts.addView(dateText);
		texts.addView(phoneText);
		// Width 0 with weight 1 lets the date and phone column take the space the amount and check
		// box leave.
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addCheckBox();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setShow(boolean show) {
		// GONE, unlike INVISIBLE, frees the box's width for the text column.
		checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setPhone(String phone) {
		phoneText.setText(phone);
	}

	/**
	 * Shows the voucher at this row's position.
	 */
	public void setVoucharInfosl(List<VoucharInfo> voucharInfos) {
		// A position past the end of the list throws IndexOutOfBoundsException.
		VoucharInfo info = voucharInfos.get(position);
		moneyText.setText(info.getCashcoupon() + "元");
		dateText.setText(info.getStarttime() + "至" + info.getEndtime());
	}
}
