/*
 * Passes the colour array to AAdapter unchanged; a null array shows no rows.
 */
package com.android.landlubber.main.adapter;

import android.content.Context;

/**
 * One colour name a row, in the order of the given array.
 */
public class MyCarColorAdapter extends AAdapter {

	public MyCarColorAdapter(Context context, String[] colors) {
		super(context);
		setList(colors);
	}
}
