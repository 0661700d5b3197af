/*
 * Sends synthetic MotionEvent sequences straight to a view and then advances or drains the main
 * looper. This lets gesture-driven code react as it would to a real finger. drag only runs time
 * forward; longPress also waits for the app's background work through ServerTestBase.settle.
 */
package com.android.landlubber;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** A finger on a view, as the touch events a user's gestures send it. */
public final class Touch {

	private Touch() {
	}

	/** A finger put down at fromY, moved to toY over a second and lifted; then the view's flings and animations run out. */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// All events share the down time t; x stays at 10, so only the vertical position moves.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, toY, 0));
		// The lift comes one second after the last move, so a velocity tracker sees the finger at
		// rest rather than a fling.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, toY, 0));
		// idleFor moves Robolectric's clock ahead three seconds while running due messages, so
		// scrollers and animations end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** A finger held on the view past the long-press time, then lifted; then the app's work settles. */
	public static void longPress(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// One second passes the platform's default long-press timeout (500 ms), so the posted
		// long-press check fires before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
		ServerTestBase.settle();
	}
}
