/*
 * Supplies the base class with a plain ListView as its refreshable view, built from the same XML
 * attributes, with the given header placed above every adapter row.
 */
package com.android.landlubber.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView with a pull-down refresh header as its first row. The ListView takes this view's
 * XML attributes (divider, choiceMode and so on).
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the list holding the header as row 0, so positions reported to item click listeners
	 * count the header and are one higher than adapter positions.
	 */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs, View header) {
		ListView listView = new ListView(context, attrs);
		// The XML id stays on this view only.
		listView.setId(android.R.id.list);
		// Not selectable, so a tap on the header reports no item click.
		listView.addHeaderView(header, null, false);
		return listView;
	}

}
