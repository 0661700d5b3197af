package com.android.landlubber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.pool.ThreadPoolProxy;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;
import com.android.landlubber.component.task.RunningTaskTracker;
import com.android.landlubber.component.task.Task;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ThreadPoolExecutor;

import landlubber.stub.Server;

/**
 * Base of the tests that talk to the replacement server: it starts the server once per JVM on a
 * free port and points the app at it (system property landlubber.server, read by HttpConstants)
 * before any app class reads it.
 */
public abstract class ServerTestBase {

	static {
		if (System.getProperty("landlubber.server") == null) {
			try {
				System.setProperty("landlubber.server", Server.start(0).baseUrl());
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	/** Each test starts with no live activity left in the app's stack by an earlier one. */
	@Before
	public void emptyStack() {
		ActivityStack.getInstance().popAllActivity();
	}

	/**
	 * Lets queued work finish: runs the main looper and waits for the request threads
	 * (ThreadPoolImpl) and the AsyncTask threads until all are quiet, for at most 10 seconds.
	 * A task just handed to a new pool thread is not yet counted as active, and one that ends
	 * may hand the next on through the main looper (Alipay, then the request): so quiet must
	 * hold over three looks some time apart, each after running the looper.
	 */
	protected static void settle() {
		long deadline = System.currentTimeMillis() + 10000;
		for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline;) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy() ? 0 : quiet + 1;
		}
	}

	/** The activity class that the intent names. */
	protected static Class<? extends Activity> activityClass(Intent intent) {
		try {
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
		if (requests.getActiveCount() > 1 || !requests.getQueue().isEmpty()
				|| !((Queue<?>) field(pool, "taskWaitingQueue")).isEmpty()) {
			return true;
		}
		for (Object task : ((Map<?, ?>) field(RunningTaskTracker.class, "taskRunningMap")).values()) {
			if (((Task) task).getFutureTask() == null || !((Task) task).getFutureTask().isDone()) {
				return true;
			}
		}
		return false;
	}

	/** The value of a private field of the object (or, given a Class, of the static field). */
	private static Object field(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Registers the phone with the password (after asking for its code) and logs in through the
	 * app's UserFacde, as RegisterActivity and LoginAcitvity do, and stores the login as LoginAcitvity does
	 * (preferences appuser_id, login_phone, login_pass and the UserInfo row). Returns the
	 * appuser_id.
	 */
	protected static String signIn(String phone, String password) {
		final Object[] login = new Object[1];
		UserFacde userFacde = FacadeFactory.getLoginFacade(new APIHandler() {
			@Override
			public void dispatchMessage(Message msg) {
				if (msg.what == 65538) {
					login[0] = msg.obj;
				}
			}
		});
		String imei = AppContext.getContext().getImei();
		userFacde.IdentifyingCode(phone);
		settle();
		userFacde.Register(phone, password, "regist", imei);
		settle();
		userFacde.Login(phone, password, "login", imei);
		settle();
		UserInfo userInfo = ((LoginResponseEntity) login[0]).getAppuser();
		String pswd = Base64.encode(password.getBytes());
		SharedPreferencesUtil spUtil = new SharedPreferencesUtil(AppContext.getContext());
		spUtil.saveStringValue("appuser_id", userInfo.getAppuser_id());
		spUtil.saveStringValue("login_phone", userInfo.getTel());
		spUtil.saveStringValue("login_pass", pswd);
		userInfo.setPassword(pswd);
		if (UserDBManage.getInstance().getUserInfo(userInfo.getAppuser_id()) != null) {
			UserDBManage.getInstance().UpdateUserInfo(userInfo);
		} else {
			userInfo.setAddress("");
			userInfo.setCar_id("");
			userInfo.setCar_position("");
			UserDBManage.getInstance().insert(userInfo);
		}
		return userInfo.getAppuser_id();
	}
}
