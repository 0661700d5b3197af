/*
 * Draws a vertical picker whose rows come from a WheelViewAdapter and are rendered straight onto
 * the canvas, shifted up by scrollOffset. Touch moves feed doScroll, which adds to scrollOffset
 * and advances currentItem whenever the offset passes half a row. On release, a Scroller either
 * flings or snaps, and scrollRunnable feeds its per-frame deltas to doScroll, then snaps any
 * leftover offset to zero. Only after that does it report the end to the listeners. isScrolling
 * pairs each started report with exactly one finished report.
 */
package com.android.landlubber.common.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.android.landlubber.common.view.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing five items of its adapter, the current one in the middle between two
 * lines. Dragging moves the items; on release (after a fling, if any) the wheel settles on the
 * item nearest the middle, which becomes the current item, and the scrolling listeners are told.
 */
public class WheelView extends View {

	/**
	 * Rows the measured height is sized for. itemViews holds two more, so a partly scrolled row at
	 * each edge is drawn too.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	/**
	 * Index of the row drawn centered between the lines; wrapItem keeps it within 0..count-1.
	 */
	private int currentItem;
	/**
	 * When true, indexes wrap around the ends and the wheel has no boundary to stop at.
	 */
	private boolean isCyclic;
	/** How far the items are moved up from the current item's rest place, in pixels. */
	private int scrollOffset;
	/**
	 * Cached row height, where 0 means not yet measured; it is reset when the adapter changes.
	 */
	private int itemHeight;
	private boolean isScrolling;
	private float lastTouchY;
	/**
	 * Scroller Y already applied through doScroll, so each frame applies only the new difference.
	 */
	private int lastScrollerY;

	/** Parent the adapter's item views are made for; they are drawn, not added to it. */
	private final LinearLayout itemsLayout;
	/**
	 * One view per slot, handed back to the adapter as convertView on each draw so it can be
	 * reused.
	 */
	private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
	private final Paint linePaint = new Paint();
	private final Scroller scroller;
	/**
	 * Release speed in pixels per second above which a fling starts instead of a snap.
	 */
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		linePaint.setColor(Color.GRAY);
	}

	/**
	 * Clears the cached height and the reused views, since rows from the old adapter may differ in
	 * type and size. The current item returns to 0.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemHeight = 0;
		currentItem = 0;
		scrollOffset = 0;
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = null;
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Jumps without animation and drops any partial offset. An absent or empty adapter leaves
		// the state untouched.
		currentItem = wrapItem(index);
		scrollOffset = 0;
		invalidate();
	}

	/**
	 * The adapter's time text of the item at index.
	 */
	public String getCurrentTime(int index) {
		// Takes any index, not only the current one, and applies no wrapping, so the adapter
		// decides what an out-of-range index gives.
		return viewAdapter.getItemsTime(index);
	}

	private int wrapItem(int index) {
		int count = viewAdapter.getItemsCount();
		if (isCyclic) {
			// The double modulo keeps negatives in range. With count 12 and index -1, ((-1 % 12) +
			// 12) % 12 = 11.
			return ((index % count) + count) % count;
		}
		// Non-cyclic indexes clamp to the ends. With 12 items, -2 becomes 0 and 15 becomes 11.
		return Math.max(0, Math.min(count - 1, index));
	}

	private int getItemHeight() {
		// Measures row 0 once at its natural size. With no adapter or no rows, it falls back to 40
		// dp and caches nothing.
		if (itemHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			View item = viewAdapter.getItem(0, null, itemsLayout);
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = item.getMeasuredHeight();
		}
		return itemHeight > 0 ? itemHeight
				: (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			// Width is the unconstrained width of the last row alone; horizontal padding is added
			// around it below.
			View item = viewAdapter.getItem(viewAdapter.getItemsCount() - 1, null, itemsLayout);
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = item.getMeasuredWidth();
		}
		// Height asks for five rows, subject to the parent's spec. For example, 48 px rows give
		// 240 px.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getItemHeight();
		// Top of the center row, which is the band between the two lines. With a 240 px view and
		// 48 px rows it is 96.
		int top = (getHeight() - height) / 2;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && width > 0) {
			// half is 3, so slots 0..6 show items currentItem-3 through currentItem+3.
			int half = itemViews.length / 2;
			for (int slot = 0; slot < itemViews.length; slot++) {
				int index = currentItem + slot - half;
				// Without wrapping, slots past either end stay blank; their old view stays cached
				// but is not drawn.
				if (!isCyclic && (index < 0 || index >= viewAdapter.getItemsCount())) {
					continue;
				}
				// The adapter returns null for indexes it cannot show, and such slots are skipped.
				View item = viewAdapter.getItem(wrapItem(index), itemViews[slot], itemsLayout);
				if (item == null) {
					continue;
				}
				itemViews[slot] = item;
				// Every row is forced to the center row's height so the slot spacing stays exact.
				item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				item.layout(0, 0, width, height);
				canvas.save();
				// Slot distance from the center minus scrollOffset, so a positive offset moves
				// rows up. For example, slot 4 with 48 px rows and offset 10 is drawn at top + 38.
				canvas.translate(getPaddingLeft(), top + (slot - half) * height - scrollOffset);
				item.draw(canvas);
				canvas.restore();
			}
		}
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a scrolling parent from taking the gesture away once a touch starts here.
			getParent().requestDisallowInterceptTouchEvent(true);
			// Stops any fling or snap in progress, so the finger takes over at the current offset.
			scroller.forceFinished(true);
			removeCallbacks(scrollRunnable);
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// A finger moving up gives a positive delta, which moves rows up toward later items.
			doScroll((int) (lastTouchY - event.getY()));
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second. The tracker is released here, and a new one is
			// obtained on the next touch.
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			lastScrollerY = 0;
			if (Math.abs(velocity) > minFlingVelocity) {
				// Velocity is negated so scroller Y grows the same way doScroll deltas do: an
				// upward flick, with negative velocity, scrolls forward. The huge bounds leave
				// only friction to end the fling.
				scroller.fling(0, 0, 0, -velocity, 0, 0, -Integer.MAX_VALUE / 2,
						Integer.MAX_VALUE / 2);
			} else {
				// On a slow release, animates the leftover offset back to 0. For example, an
				// offset of 10 is scrolled by -10.
				scroller.startScroll(0, 0, 0, -scrollOffset);
			}
			// Both branches start at scroller Y 0, matching the reset of lastScrollerY above.
			postOnAnimation(scrollRunnable);
			break;
		}
		return true;
	}

	/**
	 * Moves the items up by delta pixels; whenever the offset passes half an item, the next (or
	 * previous) item becomes current.
	 */
	private void doScroll(int delta) {
		int height = getItemHeight();
		scrollOffset += delta;
		// Rounding switches item once the offset passes half a row. With 48 px rows, offset 25
		// gives shift 1 and leaves -23, while offset 23 gives shift 0.
		int shift = Math.round((float) scrollOffset / height);
		if (shift != 0) {
			int item = currentItem + shift;
			scrollOffset -= shift * height;
			if (!isCyclic && (item < 0 || item >= viewAdapter.getItemsCount())) {
				// At a non-cyclic end the offset is dropped so the wheel cannot drift past the
				// first or last item; wrapItem then clamps the index.
				scrollOffset = 0;
			}
			currentItem = wrapItem(item);
		}
		invalidate();
	}

	/** Runs a fling, then settles on the nearest item, then tells the listeners. */
	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// Advances the scroller to the current frame time; its Y is the total distance covered
			// so far.
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			doScroll(y - lastScrollerY);
			lastScrollerY = y;
			// Still moving, so it runs again on the next frame.
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else if (scrollOffset != 0) {
				lastScrollerY = 0;
				scroller.startScroll(0, 0, 0, -scrollOffset);
				postOnAnimation(this);
			} else if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		}
	};

}
