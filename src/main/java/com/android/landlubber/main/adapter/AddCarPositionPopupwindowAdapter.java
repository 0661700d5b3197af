/*
 * Passes the array straight to AAdapter; a null array gives an empty drop-down instead of an
 * error.
 */
package com.android.landlubber.main.adapter;

import android.content.Context;

/**
 * Names of 苑 or parking areas in a drop-down list; the list may still be null.
 */
public class AddCarPositionPopupwindowAdapter extends AAdapter {

	public AddCarPositionPopupwindowAdapter(Context context, String[] list) {
		super(context);
		setList(list);
	}
}
