package com.android.landlubber.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.common.ui.ActivityStack;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** The Me tab's screens: each test starts from an empty stack whose bottom stands for MainActivity. */
public abstract class MyTestBase extends ServerTestBase {

	@Before
	public void emptyStack() {
		ActivityStack.getInstance().popAllActivity();
		ActivityStack.getInstance().pushActivity(Robolectric.buildActivity(Activity.class).get());
	}

	/**
	 * ServerTestBase.settle() in rounds a little apart: it can find the pools quiet while a task it was just
	 * handed waits for a new thread to start, and a reply can hand the next task on (Alipay, then the request).
	 */
	protected static void settle() {
		for (int i = 0; i < 3; i++) {
			ServerTestBase.settle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		ServerTestBase.settle();
	}

	protected static <A extends Activity> A start(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the screen that the activity has just asked for. */
	protected static <A extends Activity> A next(Activity from, Class<A> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Posts a form to the server (as its operator does) and returns the reply body. */
	protected static String operator(String path, String... keysAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(HttpConstants.BASE_URL + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			body.write(b);
		}
		return body.toString("UTF-8");
	}
}
