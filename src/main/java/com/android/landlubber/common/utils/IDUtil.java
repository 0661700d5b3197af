/*
 * Produces identifiers either from the wall clock in milliseconds or from random UUID strings.
 */
package com.android.landlubber.common.utils;

import android.os.SystemClock;

import java.util.UUID;

/**
 * id生成
 */
public final class IDUtil {

	/**
	 * 以系统时间生成ID
	 * 
	 * @return ID
	 */
	public static long getIDBySystemTime() {
		// Sleeping 1 ms first keeps two back-to-back calls on one thread from reading the same
		// millisecond.
		SystemClock.sleep(1);
		return System.currentTimeMillis();
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
