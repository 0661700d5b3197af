/*
 * Base for list rows that end in a check box; the row owns the box and passes Checkable calls
 * straight to it, so a ListView in single-choice mode can mark the row.
 */
package com.android.landlubber.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * Row of a single-choice list that ends in a check mark, which the ListView sets through
 * Checkable.
 */
abstract class CheckableRow extends LinearLayout implements Checkable {

	protected final int padding;
	protected final CheckBox checkBox;

	CheckableRow(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Twelve density-independent pixels, kept so subclasses pad their inner views the same
		// way.
		padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		// Not focusable nor clickable, so taps reach the list row.
		checkBox = new CheckBox(context);
		checkBox.setFocusable(false);
		checkBox.setClickable(false);
	}

	/** Puts the check mark after the row's own views. */
	protected void addCheckBox() {
		// Subclasses call this last in their constructor, after their own views, so the box sits
		// at the end.
		addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
