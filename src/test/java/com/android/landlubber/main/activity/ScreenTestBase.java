package com.android.landlubber.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.ui.ActivityStack;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Android's part between screens: starts the screen another one asked for, hands results
 * back, and destroys finished screens (the app's ActivityStack drops them in onDestroy).
 */
public abstract class ScreenTestBase extends ServerTestBase {

	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
	private final Map<Activity, Intent> requests = new HashMap<Activity, Intent>();

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.add(controller);
		settle();
		return controller.get();
	}

	/** The screen that from started last. */
	protected Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Activity screen = start(activityClass(intent), intent);
		requests.put(screen, intent);
		return screen;
	}

	/** Hands the result of the finished screen back to from, which started it for a result. */
	protected void back(Activity from, Activity screen) {
		shadowOf(from).receiveResult(requests.get(screen), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		reap();
	}

	/** Destroys the screens that finished. */
	protected void reap() {
		for (ActivityController<?> controller : screens) {
			if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		settle();
	}

	/** What the popup window shown last holds. */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id).findViewById(android.R.id.list);
	}

	/** A finger held on the view past the long-press time, then lifted. */
	protected static void longPress(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		settle();
	}

	@After
	public void closeScreens() {
		ActivityStack.getInstance().popAllActivity();
		reap();
	}
}
