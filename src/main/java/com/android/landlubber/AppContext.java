/*
 * Application subclass that keeps itself in a static field for code without an activity, sets up
 * the shared ImageLoader at start, and can end the app. getContext returns null until onCreate has
 * run.
 */
package com.android.landlubber;

import android.app.Application;

import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application; also the Context of code that has no activity at hand.
 */
public class AppContext extends Application {

	private static AppContext context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// The screens and BaseActivity.onDestroy use ImageLoader, which needs a configuration first.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static AppContext getContext() {
		return context;
	}

	/** 设备标识 */
	public String getImei() {
		return DeviceUtils.getDeviceId();
	}

	/** 退出应用 */
	public void exitApp() {
		ActivityStack.getInstance().popAllActivity();
		// Kills the process right after asking every tracked activity to finish, so nothing after
		// this line runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
