/*
 * Covers the contact and about screens. Tapping the phone number must start a call to the number
 * shown. The about screen's top tabs switch which single page is visible and which tab is checked,
 * and back closes the screen.
 */
package com.android.landlubber.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.landlubber.R;
import com.android.landlubber.my.activity.AboutUsActivity;
import com.android.landlubber.my.activity.ContactUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutContactTest extends MyTestBase {

	@Test
	public void contactUsCallsTheNumberShown() {
		ContactUsActivity contact = (ContactUsActivity) open(ContactUsActivity.class);
		contact.findViewById(R.id.phone_text).performClick();
		// The click must start a call intent whose data is "tel:" followed by the number on
		// screen.
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + text(contact, R.id.phone_text), call.getDataString());
	}

	@Test
	public void aboutTabsSwitchFragmentsAndBackClosesTheScreen() {
		AboutUsActivity about = (AboutUsActivity) open(AboutUsActivity.class);
		assertEquals("服务介绍", visibleText(about));
		// The tab buttons are the children of the first child of top_indicator.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) about.findViewById(R.id.top_indicator)).getChildAt(0);
		tabs.getChildAt(2).performClick();
		settle();
		assertEquals("法律声明", visibleText(about));
		// The clicked tab is checked, and the one checked before is not.
		assertTrue(((android.widget.Checkable) tabs.getChildAt(2)).isChecked());
		assertFalse(((android.widget.Checkable) tabs.getChildAt(0)).isChecked());
		tabs.getChildAt(1).performClick();
		settle();
		assertEquals("软件介绍", visibleText(about));
		about.onBackPressed();
		assertTrue(about.isFinishing());
	}

	/** The text of the one about page that is shown. */
	private static String visibleText(AboutUsActivity about) {
		ViewGroup pages = (ViewGroup) about.findViewById(R.id.about_fragment);
		String shown = null;
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).isShown()) {
				// Fails if a second page is visible at the same time, so exactly one page may
				// show.
				assertEquals(null, shown);
				shown = ((android.widget.TextView) pages.getChildAt(i).findViewById(R.id.about_text)).getText().toString();
			}
		}
		return shown;
	}
}
