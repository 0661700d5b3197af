/*
 * Reads and writes strings and booleans in one private preferences file; every instance opens the
 * same file, so values are shared app-wide.
 */
package com.android.landlubber.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one private file.
 */
public class SharedPreferencesUtil {

	private static final String FILE_NAME = "landlubber";

	private final SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public String readStringValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void saveStringValue(String key, String value) {
		// commit writes synchronously on the calling thread; its boolean result is not passed
		// back.
		sp.edit().putString(key, value).commit();
	}

	public boolean readBooleanValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void saveBooleanValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
