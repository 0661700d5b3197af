/*
 * Base for the Me-tab tests on top of ServerTestBase: a @Before hook resets the app's
 * ActivityStack, and operator() lets a test put server-side state in place, such as a wallet, by
 * posting a plain form through the app's HttpAgent before it opens a screen.
 */
package com.android.landlubber.my;

import android.app.Activity;

import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.component.http.entiy.RequestMessage;
import com.android.landlubber.component.http.util.HttpAgent;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

/** The Me tab's screens: each test starts from an empty stack whose bottom stands for MainActivity. */
public abstract class MyTestBase extends ServerTestBase {

	@Before
	public void emptyStack() {
		// Popping first leaves the pushed activity as the only entry, so nothing from an earlier
		// test stays below it.
		ActivityStack.getInstance().popAllActivity();
		ActivityStack.getInstance().pushActivity(Robolectric.buildActivity(Activity.class).get());
	}

	/** Posts a form to the server (as its operator does), through the app's own HttpAgent, and returns the reply body. */
	protected static String operator(String path, String... keysAndValues) throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		// Arguments are read in pairs: an odd count throws ArrayIndexOutOfBoundsException on the
		// last key, and a repeated key keeps its last value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		RequestMessage request = new RequestMessage();
		request.setRequestUrl(HttpConstants.BASE_URL + path);
		request.setReqPropertyMap(form);
		return HttpAgent.getInstance().sendMessage(request).getData();
	}
}
