/*
 * Reads the Wi-Fi and mobile connection states from ConnectivityManager and reports them three
 * ways: as a boolean, as a code of 1/0/-1, or as one of the NETWORK_ constants. Every check looks
 * at Wi-Fi first and consults mobile only when Wi-Fi did not settle the answer.
 */
package com.android.landlubber.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 * 
 */
public final class NetUtil {
	public final static int NETWORK_NONE = 0;
	public final static int NETWORK_WIFI = 1;
	public final static int NETWORK_MOBILE = 2;

	// 检测网络连接状态
	public static boolean checkNetWorkStatus(Context context) {
		boolean netStatus = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null) {
			if (NetworkInfo.State.CONNECTED == info.getState()) {
				netStatus = true;
			} else {
				info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null) {
					if (NetworkInfo.State.CONNECTED == info.getState()) {
						netStatus = true;
					}
				}
			}
		}
		return netStatus;
	}

	// 返回网络类型代码：1为WIFI，0为移动网络，-1为无连接
	public static int check3GNetWorkStatus(Context context) {
		// Starts at -1 and is overwritten only by a CONNECTED state.
		int netStatus = -1;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null) {
			if (NetworkInfo.State.CONNECTED == info.getState()) {
				netStatus = 1; // WIFI网络
			} else {
				info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null) {
					if (NetworkInfo.State.CONNECTED == info.getState()) {
						netStatus = 0; // 3G网络
					}
				}
			}
		}
		return netStatus;
	}

	/**
	 * Unlike the two checks above, this one counts CONNECTING as connected. A missing NetworkInfo
	 * becomes a null state instead of ending the check.
	 */
	public static int getNetworkState(Context context) {
		int stateCode = NETWORK_NONE;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// No Wi-Fi info gives a null state, which matches neither CONNECTED nor CONNECTING.
		NetworkInfo.State state = info == null ? null : info.getState();

		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			stateCode = NETWORK_WIFI;
			return stateCode;
		} else {
			info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			state = info == null ? null : info.getState();
		}

		// Example: Wi-Fi DISCONNECTED and mobile CONNECTING returns NETWORK_MOBILE (2); both null
		// returns NETWORK_NONE (0).
		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			stateCode = NETWORK_MOBILE;
			return stateCode;
		}
		return stateCode;

	}
}
