package com.android.landlubber.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.component.bean.VoucharInfo;

import java.util.List;

/**
 * Voucher row of a single-choice list: amount, validity and phone, with a check mark shown only
 * when the list is for choosing. The ListView checks it through Checkable.
 */
public class SingleView extends LinearLayout implements Checkable {

	private final TextView moneyText;
	private final TextView dateText;
	private final TextView phoneText;
	private final CheckBox checkBox;
	private int position;

	public SingleView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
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
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Not focusable nor clickable, so taps reach the list row.
		checkBox = new CheckBox(context);
		checkBox.setFocusable(false);
		checkBox.setClickable(false);
		addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setShow(boolean show) {
		checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setPhone(String phone) {
		phoneText.setText(phone);
	}

	/**
	 * Shows the voucher at this row's position.
	 */
	public void setVoucharInfosl(List<VoucharInfo> voucharInfos) {
		VoucharInfo info = voucharInfos.get(position);
		moneyText.setText(info.getCashcoupon() + "元");
		dateText.setText(info.getStarttime() + "至" + info.getEndtime());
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
