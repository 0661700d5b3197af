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
 * Names of 苑 or parking areas in a drop-down list; the list may still be null.
 */
public class AddCarPositionPopupwindowAdapter extends BaseAdapter {

	private Context context;
	private String[] list;

	public AddCarPositionPopupwindowAdapter(Context context, String[] list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.add_car_position_popupwindow_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.add_car_position_popupwindow_text)).setText(list[position]);
		return convertView;
	}
}
