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
 * Grid cells of the plate's province abbreviations.
 */
public class ChooseProvinceAdapter extends BaseAdapter {

	private Context context;
	private String[] provinces;

	public ChooseProvinceAdapter(Context context, String[] provinces) {
		this.context = context;
		this.provinces = provinces;
	}

	@Override
	public int getCount() {
		return provinces != null ? provinces.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return provinces[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_province_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.choose_province_text)).setText(provinces[position]);
		return convertView;
	}
}
