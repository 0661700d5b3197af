package com.android.landlubber.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.common.view.wheelview.WheelView;
import com.android.landlubber.common.view.wheelview.adapter.NumericWheelAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ViewsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void pullListCountsTheHeaderRowAndRefreshesOnPull() {
		PullToRefreshListView pull = new PullToRefreshListView(activity, null);
		pull.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		final int[] clicked = { -1 };
		final int[] refreshed = { 0 };
		pull.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshed[0]++;
			}
		});
		activity.setContentView(pull);
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) pull.findViewById(android.R.id.list);
		View row = list.getChildAt(1);
		assertEquals("a", ((TextView) row).getText().toString());
		long t = SystemClock.uptimeMillis();
		float y = row.getTop() + row.getHeight() / 2f;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, clicked[0]);
		assertEquals(0, refreshed[0]);

		drag(pull, 10, 400);
		assertEquals(1, refreshed[0]);
	}

	@Test
	public void wheelCurrentItemFollowsTheDrag() {
		WheelView wheel = new WheelView(activity, null);
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 12, "%02d"));
		wheel.setCyclic(true);
		activity.setContentView(wheel, new ViewGroup.LayoutParams(-1, -2));
		shadowOf(Looper.getMainLooper()).idle();
		float item = wheel.getHeight() / 5f;

		drag(wheel, 4 * item, 2 * item);
		assertEquals(2, wheel.getCurrentItem());
		drag(wheel, item, 4 * item);
		assertEquals(11, wheel.getCurrentItem());
	}

}
