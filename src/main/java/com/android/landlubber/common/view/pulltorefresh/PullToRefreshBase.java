/*
 * Touch handling for pull to refresh. onInterceptTouchEvent watches every gesture and takes it
 * over once the finger has moved down past the touch slop while the inner view is at its top;
 * onTouchEvent then sizes the header and, on release, either starts a refresh or closes the
 * header. mRefreshing blocks a new pull until the owner calls onRefreshComplete.
 */
package com.android.landlubber.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout holding one refreshable view. Dragging down while that view is at its top
 * opens the header (half the finger's travel); letting go with the header fully open starts a
 * refresh and calls the listener, and onRefreshComplete closes the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	protected final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final int mTouchSlop;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private boolean mRefreshing;
	private boolean mBeingDragged;
	private float mInitialY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context);
		// Runs from this constructor, before any subclass field is initialised, so implementations
		// cannot rely on their own fields yet.
		mRefreshableView = createRefreshableView(context, attrs, mHeaderLayout);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds the refreshable view from this view's XML attributes; it must show the header.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs, View header);

	/**
	 * Whether the refreshable view is scrolled to its very top, so a drag down is a pull.
	 */
	protected abstract boolean isReadyForPull();

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		// Only one listener is kept; setting either kind clears the other.
		mOnRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.setHeaderHeight(0);
		mHeaderLayout.setState(LoadingLayout.STATE_PULL);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			checkStartDrag(event);
			break;
		}
		// Once this returns true, the parent takes the gesture and the inner view receives a
		// cancel.
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down event keeps move and up events coming when no child took the
			// gesture.
			return true;
		case MotionEvent.ACTION_MOVE:
			checkStartDrag(event);
			if (mBeingDragged) {
				// Half the finger travel: with a 60dp header at density 2 (120 px), a 300 px drag
				// gives 150, enough to show the release label.
				int height = Math.max(0, (int) ((event.getY() - mInitialY) / 2));
				mHeaderLayout.setHeaderHeight(height);
				mHeaderLayout.setState(height >= mHeaderLayout.getFullHeight()
						? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				// The header height decides, so the drag must still hold it at full height at the
				// moment of release; anything shorter snaps back to 0.
				if (mHeaderLayout.getHeaderHeight() >= mHeaderLayout.getFullHeight()) {
					startRefresh();
				} else {
					mHeaderLayout.setHeaderHeight(0);
				}
			}
			return true;
		}
		return false;
	}

	private void checkStartDrag(MotionEvent event) {
		// Only downward movement counts, so an upward swipe never starts a pull.
		if (!mBeingDragged && !mRefreshing && event.getY() - mInitialY > mTouchSlop
				&& isReadyForPull()) {
			mBeingDragged = true;
		}
	}

	private void startRefresh() {
		mRefreshing = true;
		// The header stays open at full height until onRefreshComplete.
		mHeaderLayout.setHeaderHeight(mHeaderLayout.getFullHeight());
		mHeaderLayout.setState(LoadingLayout.STATE_REFRESHING);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			mOnRefreshListener2.onPullDownToRefresh(this);
		}
	}

	/**
	 * Called when a pull down is let go with the header fully open.
	 */
	public interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Pull down calls onPullDownToRefresh; this view offers no pull up, so onPullUpToRefresh is
	 * never called.
	 */
	public interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

}
