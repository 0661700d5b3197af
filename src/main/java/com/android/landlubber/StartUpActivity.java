/*
 * Entry screen that shows nothing itself: it reads one saved flag, starts the guide or the main
 * screen, and closes.
 */
package com.android.landlubber;

import android.app.Activity;
import android.os.Bundle;

import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.main.activity.GuideActivity;
import com.android.landlubber.main.activity.MainActivity;

/**
 * 启动页: the guide while "guide_key" is set, else the main screen; it finishes itself so that
 * MainActivity is the bottom of ActivityStack.
 */
public class StartUpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferencesUtil spUtil = new SharedPreferencesUtil(this);
		// The default true means a fresh install, with no saved flag, goes to the guide; only a
		// saved false skips it.
		if (spUtil.readBooleanValue("guide_key", true)) {
			Utils.startActivity(this, GuideActivity.class);
		} else {
			Utils.startActivity(this, MainActivity.class);
		}
		finish();
	}
}
