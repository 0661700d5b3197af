package com.android.landlubber.common.view;

import static com.android.landlubber.Touch.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;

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
}
