/*
 * Listener that BaseActivity notifies whenever any of its activities pauses or resumes.
 */
package com.android.landlubber.common.ui;

public interface BackPressHandler {
	public void activityOnPause();
	public void activityOnResume();
}
