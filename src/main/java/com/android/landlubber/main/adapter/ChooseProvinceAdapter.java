/*
 * Reuses AAdapter's row and then, on every call, removes the text's padding and centres it. It
 * sets both each time because a recycled row would keep whatever the last call left.
 */
package com.android.landlubber.main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.landlubber.R;

/**
 * Grid cells of the plate's province abbreviations: AAdapter's row without its side padding,
 * the character centred, so that it shows whole in a narrow cell.
 */
public class ChooseProvinceAdapter extends AAdapter {

	public ChooseProvinceAdapter(Context context, String[] provinces) {
		super(context);
		setList(provinces);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates or reuses the row and sets the text; the only step added here is the style
		// change.
		View view = super.getView(position, convertView, parent);
		TextView cell = (TextView) view.findViewById(R.id.a_adapter_text);
		cell.setPadding(0, 0, 0, 0);
		cell.setGravity(Gravity.CENTER);
		return view;
	}
}
