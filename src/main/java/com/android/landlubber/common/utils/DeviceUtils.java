/*
 * Static helpers for converting between dp and px and for identifying the device, the latter using
 * the application-wide Context from AppContext.
 */
package com.android.landlubber.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.android.landlubber.AppContext;

/**
 * 获取设备信息
 */
public class DeviceUtils {
	public static int dip2px(Context context, float value) {
		// Adding 0.5 before the int cast rounds to nearest for positive values: 11 dp at density
		// 1.5 is 16.5, plus 0.5 gives 17.
		return (int) (0.5F + value * context.getResources().getDisplayMetrics().density);
	}

	public static int px2dip(Context context, float value) {
		// Same rounding in the other direction: 25 px at density 2.0 is 12.5, plus 0.5 gives 13.
		return (int) (0.5F + value / context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 获取设备标识，取不到IMEI时使用安卓ID
	 * 
	 * @return
	 */
	public static String getDeviceId() {
		String device_id = ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		if (device_id == null || "".equals(device_id)) {
			device_id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return device_id;
	}

	// 获取User Agent
	public static String getUA() {
		WebView webview;
		// A new WebView is built on each call, only to read its default user-agent string.
		webview = new WebView(AppContext.getContext());
		return webview.getSettings().getUserAgentString();
	}
}
