/*
 * Keeps a static stack of Robolectric activity controllers (OPEN) that stands in for Android's
 * task. open pushes a screen, tap clicks a view, and host then repeatedly opens the activities the
 * top one started and tears down finished ones, passing results back. settle() is the common
 * waiting step: it runs the main looper and polls the AsyncTask pool, the request pool and
 * RunningTaskTracker through reflection until they stay idle. The static initializer sets the
 * server URL before any test or app class runs. Tests on it clear the app's ActivityStack before
 * each test, and OPEN is closed after each test.
 */
package com.android.landlubber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.view.wheelview.WheelView;
import com.android.landlubber.component.http.pool.ThreadPoolProxy;
import com.android.landlubber.component.task.RunningTaskTracker;
import com.android.landlubber.component.task.Task;
import com.android.landlubber.main.activity.LoginAcitvity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ThreadPoolExecutor;

import landlubber.stub.AccountApi;
import landlubber.stub.Server;

/**
 * Base of the tests that talk to the replacement server: it starts the server once per JVM on a
 * free port and points the app at it (system property landlubber.server, read by HttpConstants)
 * before any app class reads it. It also plays Android's part between the app's screens (open, tap,
 * host).
 */
public abstract class ServerTestBase {

	/** The open activities, bottom first. */
	private static final List<Screen> OPEN = new ArrayList<Screen>();

	static {
		// A server named from outside wins; otherwise port 0 lets the system pick a free port, and
		// the resulting base URL becomes the property.
		if (System.getProperty("landlubber.server") == null) {
			try {
				System.setProperty("landlubber.server", Server.start(0).baseUrl());
			} catch (Exception e) {
				// Failing here fails loading of every subclass, instead of letting tests run
				// against no server.
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	/** Each test starts with no live activity left in the app's stack by an earlier one. */
	@Before
	public void emptyStack() {
		ActivityStack.getInstance().popAllActivity();
	}

	/** Ends every activity still open, top first. */
	@After
	public void closeAll() {
		// Top first, as Android would, so a caller is never destroyed before the screen it
		// started.
		for (int i = OPEN.size() - 1; i >= 0; i--) {
			OPEN.get(i).controller.pause().stop().destroy();
		}
		// OPEN is static, so without this clear the next test would inherit closed controllers.
		OPEN.clear();
	}

	/** An open activity and, if another one started it, that one and what it asked for. */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final Activity caller;
		final IntentForResult request;

		Screen(ActivityController<? extends Activity> controller, Activity caller, IntentForResult request) {
			this.controller = controller;
			this.caller = caller;
			this.request = request;
		}
	}

	/** Opens the activity of the intent on top, as a start from outside the app does; returns the top activity. */
	protected static Activity open(Intent intent) {
		// setup() takes the activity through create, start and resume; with no caller and no
		// request, its result is handed to no one.
		OPEN.add(new Screen(Robolectric.buildActivity(activityClass(intent), intent).setup(), null, null));
		return host();
	}

	/** Opens the activity of the class on top; returns the top activity. */
	protected static Activity open(Class<? extends Activity> type) {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Taps the view and does the host's part after it; returns the top activity. */
	protected static Activity tap(View view) {
		view.performClick();
		return host();
	}

	/**
	 * Android's part once the app's work has settled, until nothing changes: opens each activity
	 * the app started on top, for a result or not (a start that names no class, such as a call or
	 * the gallery, is left for the test to answer), and destroys each one that finished, handing
	 * its result to the activity that started it for a result. Returns the top activity, or null
	 * when none is open.
	 */
	protected static Activity host() {
		settle();
		// Each pass settles first, so work that a new or finishing screen queued has run before
		// the next look; passes stop only when one changes nothing.
		for (boolean changed = true; changed; settle()) {
			changed = false;
			// Each start is taken from the current top, and the new screen becomes the top, so a
			// start made by the new screen during setup is picked up in the same loop. Its caller
			// is the screen that was on top before it.
			for (IntentForResult started; (started = nextStarted()) != null; changed = true) {
				Activity caller = top();
				OPEN.add(new Screen(Robolectric.buildActivity(activityClass(started.intent), started.intent).setup(), caller,
						started));
			}
			// Iterates over a copy because finished screens are removed from OPEN inside the loop.
			for (Screen each : new ArrayList<Screen>(OPEN)) {
				Activity done = each.controller.get();
				if (done.isFinishing()) {
					// Robolectric records a plain startActivity with requestCode -1, so only real
					// for-result starts get an answer. A caller already destroyed gets nothing;
					// request and caller are always set together.
					if (each.request != null && each.request.requestCode >= 0 && isOpen(each.caller)) {
						shadowOf(each.caller).receiveResult(each.request.intent, shadowOf(done).getResultCode(),
								shadowOf(done).getResultIntent());
					}
					each.controller.pause().stop().destroy();
					OPEN.remove(each);
					changed = true;
				}
			}
		}
		// Returns null when every screen has finished, e.g. after the last one calls finish().
		return OPEN.isEmpty() ? null : top();
	}

	/** Takes the start the app made last, if it names an activity class; else null. */
	private static IntentForResult nextStarted() {
		if (OPEN.isEmpty()) {
			return null;
		}
		IntentForResult started = shadowOf(top()).peekNextStartedActivityForResult();
		return started != null && started.intent.getComponent() != null ? shadowOf(top()).getNextStartedActivityForResult() : null;
	}

	private static Activity top() {
		return OPEN.get(OPEN.size() - 1).controller.get();
	}

	private static boolean isOpen(Activity activity) {
		for (Screen each : OPEN) {
			if (each.controller.get() == activity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Taps the layout of the screen, which opens OrderTimePickActivity for a date, turns its wheels
	 * to the date and taps sure; returns the top activity once the date is handed back.
	 */
	protected static Activity pick(Activity screen, int layoutId, LocalDate date) {
		Activity picker = tap(screen.findViewById(layoutId));
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(date.getYear() - 1950);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
		return tap(picker.findViewById(R.id.sure));
	}

	/** What the popup window shown last holds. */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The list inside the PullToRefreshListView of that id. */
	protected static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id).findViewById(android.R.id.list);
	}

	/**
	 * Lets queued work finish: runs the main looper and waits for the request threads
	 * (ThreadPoolImpl) and the AsyncTask threads until all are quiet, for at most 10 seconds.
	 * A task just handed to a new pool thread is not yet counted as active, and one that ends
	 * may hand the next on through the main looper (Alipay, then the request): so quiet must
	 * hold over three looks some time apart, each after running the looper.
	 */
	protected static void settle() {
		// On hitting the deadline it returns without failing, so a test that is still busy fails
		// later on its assertions instead.
		long deadline = System.currentTimeMillis() + 10000;
		for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline;) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			// Any busy look resets the count: quiet, busy, quiet needs two more quiet looks, about
			// 60 ms or more.
			quiet = busy() ? 0 : quiet + 1;
		}
	}

	/** The activity class that the intent names. */
	protected static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// An intent with no component throws a NullPointerException here; nextStarted filters
			// those out before host calls this.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean busy() {
		ThreadPoolExecutor asyncTasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		if (asyncTasks.getActiveCount() > 0 || !asyncTasks.getQueue().isEmpty()) {
			return true;
		}
		Object pool = field(ThreadPoolProxy.getInstance(), "pool");
		// One thread of the request pool is its dispatch loop, always running.
		ThreadPoolExecutor requests = (ThreadPoolExecutor) field(pool, "threadPool");
		// A count above one means a request is running besides the always-running dispatch loop;
		// queued tasks, either in the executor or in the pool's own waiting queue, also count as
		// busy.
		if (requests.getActiveCount() > 1 || !requests.getQueue().isEmpty()
				|| !((Queue<?>) field(pool, "taskWaitingQueue")).isEmpty()) {
			return true;
		}
		for (Object task : ((Map<?, ?>) field(RunningTaskTracker.class, "taskRunningMap")).values()) {
			// A tracked task without a future has not been submitted yet, so it counts as busy as
			// well.
			if (((Task) task).getFutureTask() == null || !((Task) task).getFutureTask().isDone()) {
				return true;
			}
		}
		return false;
	}

	/** The value of a private field of the object (or, given a Class, of the static field). */
	private static Object field(Object owner, String name) {
		try {
			// A Class owner selects its static field, read with a null receiver; anything else
			// reads the field declared on the object's own runtime class, not on its superclasses.
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Signs the phone in with the password, as a user does on LoginAcitvity, which stores the
	 * login (its account is added on the server first, unless it has one). Returns the appuser_id.
	 */
	protected static String signIn(String phone, String password) {
		// Adds the account on the server first so the login can succeed; the returned id is read
		// from the server's record, not from the app.
		AccountApi.add(phone, password);
		Activity login = open(LoginAcitvity.class);
		((EditText) login.findViewById(R.id.login_phone_input)).setText(phone);
		((EditText) login.findViewById(R.id.login_pswd_input)).setText(password);
		tap(login.findViewById(R.id.login_button));
		return AccountApi.userByTel(phone).appuserId;
	}
}
