/*
 * Header for the pull-to-refresh view: one centred line of text whose height PullToRefreshBase
 * sets while pulling, with a label picked from three states.
 */
package com.android.landlubber.common.view.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The header row of a pull-to-refresh view: one line of text whose height follows the pull. At
 * height 0 it takes no room; while refreshing it is open at getFullHeight().
 */
public class LoadingLayout extends FrameLayout {

	static final int STATE_PULL = 0;
	static final int STATE_RELEASE = 1;
	static final int STATE_REFRESHING = 2;

	private final TextView mText;
	private final int mFullHeight;
	private CharSequence mPullLabel = "下拉刷新";
	private CharSequence mReleaseLabel = "松开刷新";
	private CharSequence mRefreshingLabel = "正在刷新";

	public LoadingLayout(Context context) {
		super(context);
		// 60 density-independent pixels: a pull must open the header this far before letting go
		// starts a refresh.
		mFullHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		// Starting at height 0 keeps the header hidden until a pull.
		addView(mText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setState(STATE_PULL);
	}

	int getFullHeight() {
		return mFullHeight;
	}

	int getHeaderHeight() {
		// Reads the height last set, not the measured one, so it is current right after
		// setHeaderHeight.
		return mText.getLayoutParams().height;
	}

	void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mText.getLayoutParams();
		lp.height = height;
		mText.setLayoutParams(lp);
	}

	void setState(int state) {
		CharSequence label = state == STATE_REFRESHING ? mRefreshingLabel
				: state == STATE_RELEASE ? mReleaseLabel : mPullLabel;
		mText.setText(label);
	}
}
