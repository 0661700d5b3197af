/*
 * Base for list fragments with pull-to-refresh. onCreateView builds the layout, attaches the
 * subclass adapter to the refresh view and routes both pull gestures to requestData. It records
 * the direction in refreshFlag first, so requestData can read which way the user pulled. initData
 * sends the first request only once per view, guarded by dataInited; onDestroyView resets that
 * flag so a recreated view fetches again. Because onCreateView is overridden without super, the
 * base class's initViews and setListener calls are not made here.
 */
package com.android.landlubber.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.landlubber.common.view.pulltorefresh.PullToRefreshAdapterViewBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;

public abstract class PullToRefreshBaseFragment<T extends AbsListView> extends BaseFragment {

	protected static final String TAG = PullToRefreshBaseFragment.class.getSimpleName();
	private PullToRefreshAdapterViewBase<T> pullRefreshView;
	private Context context;
	private BaseAdapter adapter;
	/**
	 * When this is true before the view exists, initData runs at the end of onCreateView and the
	 * flag is cleared, so it fires only once.
	 */
	protected boolean initDataOnCreate;
	// 刷新的方向标识
	protected final int DOWN = 0;
	protected final int UP = 1;
	/**
	 * Keeps the last pull direction until the next gesture; it is DOWN until the first pull.
	 */
	protected int refreshFlag = DOWN;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(this.getLayout(), container, false);
		context = getActivity();
		pullRefreshView = getPullRefreshView(rootView);
		adapter = getAdapter(context);
		// The adapter is built with the hosting Activity as its context.
		pullRefreshView.setAdapter(adapter);
		pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<T>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				refreshFlag = DOWN;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				refreshFlag = UP;
				requestData();
			}

		});
		// Runs after the refresh listener is attached, so the first request sees the adapter
		// already in place.
		if (initDataOnCreate) {
			initData();
			initDataOnCreate = false;
		}
		return rootView;

	}

	@Override
	public void initData() {
		if (!dataInited) {
			requestData();
			dataInited = true;
		}
		// Called on every initData, even when no request is sent.
		pageChangeListener();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Lets initData request again once a new view is created.
		dataInited = false;
	}

	protected abstract PullToRefreshAdapterViewBase<T> getPullRefreshView(View rootView);

	protected abstract BaseAdapter getAdapter(Context context);

	protected abstract int getLayout();

	protected abstract void requestData();

	protected abstract void pageChangeListener();

}
