/*
 * Sends a login request through HttpExecutor to a path the replacement server does not serve. It
 * then checks, through a recording APIHandler, that the failure reaches the handler as what -1 and
 * that the app broadcasts the HTTP 404.
 */
package com.android.landlubber.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Message;

import com.android.landlubber.AppContext;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.LoginRequsetEntity;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.service.login.LoginSeviceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginFacadeTest extends ServerTestBase {

	/** The last msg.obj per msg.what. */
	private final Map<Integer, Object> replies = new HashMap<Integer, Object>();
	/**
	 * Overriding dispatchMessage records every message as it is delivered, whether or not a
	 * handleMessage would act on it.
	 */
	private final APIHandler handler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			replies.put(msg.what, msg.obj);
		}
	};

	@Test
	public void nonOkReplyReachesTheHandlerAsMinusOne() {
		// The URL is the real base plus an unknown path, so the server answers with a non-OK
		// status.
		HttpExecutor.executePostRequest(new LoginRequsetEntity("13800000003", "secret4", "login", ""),
				LoginResponseEntity.class, new LoginSeviceHandler("", "", "", "", handler),
				HttpConstants.BASE_URL + "no_such_path");
		// The request runs on the pool threads; settle waits for it and runs the looper that
		// delivers the reply.
		settle();
		assertTrue(replies.containsKey(-1));
		// get returns null whether 65538 never arrived or arrived with no object.
		assertNull(replies.get(65538));
		List<Intent> sent = shadowOf((Application) AppContext.getContext()).getBroadcastIntents();
		// Reads the most recent broadcast; a missing extra would read as 0 and fail.
		assertEquals(404, sent.get(sent.size() - 1).getIntExtra("errorCode", 0));
	}
}
