/*
 * Fills in the list part of pull-to-refresh: passes adapter and click listener through to the
 * inner list and decides when a pull may start.
 */
package com.android.landlubber.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list. The header row comes first, so the clicked data row i arrives
 * as position i + 1.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPull() {
		// Ready only with the first row shown and its top not scrolled above the padding; an empty
		// list is always ready.
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& (mRefreshableView.getChildCount() == 0 || mRefreshableView.getChildAt(0)
						.getTop() >= mRefreshableView.getPaddingTop());
	}

}
