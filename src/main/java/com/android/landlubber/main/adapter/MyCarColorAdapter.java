package com.android.landlubber.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.landlubber.R;

/**
 * One colour name a row, in the order of the given array.
 */
public class MyCarColorAdapter extends BaseAdapter {

	private Context context;
	private String[] colors;

	public MyCarColorAdapter(Context context, String[] colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors != null ? colors.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_car_color_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.my_car_color_text)).setText(colors[position]);
		return convertView;
	}
}
