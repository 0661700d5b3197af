/*
 * Lists a company's cars by plate number for picking. setList supplies the rows. Tapping a row
 * puts the plate under "text" and the colour under "color" into the given intent, sets RESULT_OK
 * on the CompanyMyCarActivity and finishes it. Each row's layout carries its position as a tag, so
 * the shared listener picks the right car after views are recycled.
 */
package com.android.landlubber.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.main.activity.CompanyMyCarActivity;

import java.util.List;

public class CompanyMyCarAdapter extends BaseAdapter{

	
	private List<CarInfo> list;
	private CompanyMyCarActivity activity;
	private Intent intent;
	
	public void setList(List<CarInfo> list) {
		this.list = list;
	}

	/**
	 * The intent passed in is reused for every click and becomes the activity's result.
	 */
	public CompanyMyCarAdapter(CompanyMyCarActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid until setList supplies rows.
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_car_adapter, null);
			viewHolder.text = (TextView) convertView.findViewById(R.id.my_car_adapter_text);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.my_car_adapter_layout);
			viewHolder.add = (LinearLayout) convertView.findViewById(R.id.my_car_adapter_add);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The tag is rewritten on every bind, because a recycled row may previously have shown
		// another position.
		viewHolder.layout.setTag(position);
		viewHolder.text.setText(list.get(position).getCarnumber());
		// The add section of the shared my_car_adapter layout is always hidden here, and the
		// layout is made visible again on each bind.
		viewHolder.add.setVisibility(View.GONE);
		viewHolder.layout.setVisibility(View.VISIBLE);
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.putExtra("text",list.get((Integer)v.getTag()).getCarnumber());
				intent.putExtra("color",list.get((Integer)v.getTag()).getColor());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
		TextView text;
		LinearLayout layout;
		LinearLayout add;
	}

}
