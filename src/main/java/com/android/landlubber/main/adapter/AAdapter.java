/*
 * Base list adapter with one TextView row for each string. The array is set after construction, so
 * the subclasses call setList in their constructors and FeedBackPopupwindowAdapter may skip it.
 * ChooseProvinceAdapter restyles the row that getView returns.
 */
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
 * One name a row: the address pickers (province, city, district or village) and, given their
 * array, the plate prefixes, colours, 苑 and parking areas.
 */
public class AAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May stay null; getCount then reports zero rows.
	 */
	private String[] list;

	public AAdapter(Context context) {
		this.context = context;
	}

	public void setList(String[] list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the adapter can be attached before setList is called.
		return list != null ? list.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Valid only after a non-null setList and for a position below getCount, which is the only
		// kind of position a list view asks for.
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
			// Inflated without a parent, so the root's layout parameters are dropped. A reused row
			// only has its text replaced.
			convertView = LayoutInflater.from(context).inflate(R.layout.a_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.a_adapter_text)).setText(list[position]);
		return convertView;
	}
}
