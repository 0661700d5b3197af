/*
 * Pairs titles[i] with the icon resources[i] in one row each. Both arrays are given once and never
 * change.
 */
package com.android.landlubber.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.landlubber.R;

/** "我的"菜单: one row per title, with the icon of the same index */
public class MyAdapter extends BaseAdapter {
	private Context context;
	private String[] titles;
	/**
	 * Must be at least as long as titles, or getView fails for the last rows.
	 */
	private int[] resources;

	public MyAdapter(Context context, String[] titles, int[] resources) {
		this.context = context;
		this.titles = titles;
		this.resources = resources;
	}

	@Override
	public int getCount() {
		// titles must be non-null; its length alone sets the row count.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row has its icon and title both replaced, so no old value stays.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_adapter, null);
		}
		((ImageView) convertView.findViewById(R.id.my_adapter_img)).setImageResource(resources[position]);
		((TextView) convertView.findViewById(R.id.my_adapter_text)).setText(titles[position]);
		return convertView;
	}
}
