/*
 * Implements the view side of WheelViewAdapter for text rows, leaving subclasses to supply
 * getItemText and the count. getItem reuses a passed view or builds one with getView, finds its
 * TextView with getTextView, and sets the text. Plain TextView rows are also styled by
 * configureTextView. Observers are kept in a DataSetObservable.
 */
package com.android.landlubber.common.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items show a text. By default (itemResourceId -1) each item is a plain
 * TextView; with a layout, the text goes into itemTextResourceId (or the layout itself when that
 * is 0).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** Item resource id meaning: build a TextView. */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	protected Context context;
	protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
	protected int itemTextResourceId;
	private final DataSetObservable observable = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the text of the item at index.
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes yield null, which WheelView treats as a blank slot.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A passed convertView is reused as is, so it must come from the same item layout.
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			CharSequence text = getItemText(index);
			// A null text is shown as empty rather than leaving the reused view's old text.
			textView.setText(text == null ? "" : text);
			// Styling is reapplied on every bind only for plain TextView rows; inflated layouts
			// keep their own style.
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				configureTextView(textView);
			}
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Same view as a normal row, but without text set.
		return convertView != null ? convertView : getView(itemResourceId, parent);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	/**
	 * Style of the default TextView items.
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		// Size 18 is in sp, the unit setTextSize uses without an explicit unit.
		view.setTextSize(18);
		view.setLines(1);
		// 8 dp converted to pixels, for example 16 px at density 2.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
	}

	protected TextView getTextView(View view, int textResource) {
		// With id 0, the view itself must be the TextView. Otherwise the result is null and
		// getItem sets no text.
		if (textResource == 0 && view instanceof TextView) {
			return (TextView) view;
		}
		// A nonzero id is looked up inside the view, and the cast fails if that view is not a
		// TextView.
		return textResource != 0 ? (TextView) view.findViewById(textResource) : null;
	}

	protected View getView(int resource, ViewGroup parent) {
		if (resource == TEXT_VIEW_ITEM_RESOURCE) {
			return new TextView(context);
		}
		// Uses the parent for layout params but does not attach the view to it, since attachToRoot
		// is false.
		return LayoutInflater.from(context).inflate(resource, parent, false);
	}

}
