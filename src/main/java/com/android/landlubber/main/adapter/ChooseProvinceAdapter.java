package com.android.landlubber.main.adapter;

import android.content.Context;

/**
 * Grid cells of the plate's province abbreviations.
 */
public class ChooseProvinceAdapter extends AAdapter {

	public ChooseProvinceAdapter(Context context, String[] provinces) {
		super(context);
		setList(provinces);
	}
}
