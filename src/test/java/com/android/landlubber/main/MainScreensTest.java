/*
 * Runs the start flow and the main screen against the replacement server through ServerTestBase.
 * It covers the guide on a first start and straight to main otherwise, Home's weather text from
 * the HomeApi data, and the Me tab's contents once a user is signed in. The helpers flip the guide
 * flag in shared preferences and find tabs by walking the view tree to the TopIndicator.
 */
package com.android.landlubber.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.Launch;
import com.android.landlubber.R;
import com.android.landlubber.ServerTestBase;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.view.topIndicator.TopIndicator;
import com.android.landlubber.main.activity.GuideActivity;
import com.android.landlubber.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import landlubber.stub.HomeApi;

/** Start (guide, main screen), Home's weather (and its error) and the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends ServerTestBase {

	@Test
	public void firstStartShowsGuideThenHomeWithServersWeather() {
		// Nothing sets guide_key in this test, so the launcher goes to the guide.
		Activity guide = open(Launch.launcher());
		assertTrue(guide instanceof GuideActivity);
		((ViewPager) guide.findViewById(R.id.guide_viewPager)).setCurrentItem(2);
		Activity main = tap(guide.findViewById(R.id.guide_activity_layout_view));
		assertTrue(main instanceof MainActivity);
		assertSame(main, ActivityStack.getInstance().getNextActivity(0));
		String[] today = HomeApi.WEATHER.get("海宁");
		String weather = ((TextView) main.findViewById(R.id.weather_text)).getText().toString();
		// If the stub holds a, b and c for the city, the text must begin "a b-c" followed by a
		// line break and the city name.
		assertTrue(weather, weather.startsWith(today[0] + " " + today[1] + "-" + today[2] + "\n海宁"));
	}

	@Test
	public void secondStartGoesStraightToMain() {
		assertTrue(laterStart() instanceof MainActivity);
	}

	@Test
	public void meTabShowsTheSignedInPhone() {
		// Signs in first so the login is stored before main is opened.
		signIn("13900030002", "123456");
		Activity main = laterStart();
		// Index 2 is the third tab of the TopIndicator's row.
		tap(tab(main, 2));
		assertEquals("13900030002", ((TextView) main.findViewById(R.id.my_text)).getText().toString());
		// Also requires the phone to be on a visible text view of the laid-out screen, not only
		// set on my_text.
		assertTrue(Launch.texts(main).contains("13900030002"));
	}

	@Test
	public void meTabSpotRowAsksForAnAddressWhenNoUserRecordIsStored() {
		SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		// Only the stored id and password are written; no login request runs, so the app keeps no
		// user record.
		sp.saveStringValue("appuser_id", "13900030003");
		sp.saveStringValue("login_pass", Base64.encode("123456".getBytes()));
		Activity main = laterStart();
		tap(tab(main, 2));
		// Position 1 is the list's second row.
		shadowOf((ListView) main.findViewById(R.id.my_listview)).performItemClick(1);
		assertEquals("请先在个人资料选择您的地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWeatherErrorIsAskedAgainOnlyAfterAPause() {
		// Removing the city's entry makes the server fail the weather request; the finally block
		// puts it back because HomeApi's data is shared by all tests.
		String[] today = HomeApi.WEATHER.remove("海宁");
		try {
			laterStart();
			ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			// Counted after the first load; an equal count after one more settle means no new
			// AsyncTask was completed, i.e. no retry.
			long done = tasks.getCompletedTaskCount();
			settle();
			assertEquals(done, tasks.getCompletedTaskCount());
		} finally {
			HomeApi.WEATHER.put("海宁", today);
		}
	}

	/** A start after the guide was seen (GuideActivity clears guide_key). */
	private static Activity laterStart() {
		// A false guide_key is what the launcher reads as guide already seen.
		new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).saveBooleanValue("guide_key", false);
		return open(Launch.launcher());
	}

	/** Tab index of the main screen's TopIndicator (its first child is the row of tabs). */
	private static View tab(Activity main, int index) {
		// Child 0 of the TopIndicator is the row of tabs, and index picks one tab within it.
		return ((ViewGroup) ((ViewGroup) find(main.getWindow().getDecorView(), TopIndicator.class)).getChildAt(0)).getChildAt(index);
	}

	private static View find(View view, Class<?> type) {
		// Depth first; once a child returns a match, view becomes that match, so the loop test
		// ends the search and the first match in tree order is returned, or null if there is none.
		for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			view = found != null ? found : view;
		}
		return type.isInstance(view) ? view : null;
	}
}
