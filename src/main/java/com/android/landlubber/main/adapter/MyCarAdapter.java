/*
 * Lists the user's cars as "plate  brand  colour", for example "A123  Brand  white". A tap puts
 * the whole CarInfo under "list" into the given intent, sets RESULT_OK on MyCarActivity and
 * finishes it. A long press passes the row position to the activity's CreatDialog. The row
 * position travels on the layout's tag, so both listeners resolve the car currently bound to a
 * recycled row.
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
import com.android.landlubber.main.activity.MyCarActivity;

import java.io.Serializable;
import java.util.List;

public class MyCarAdapter extends BaseAdapter{

	private List<CarInfo> list;
	private MyCarActivity activity;
	private Intent intent;
	
	/**
	 * Only replaces the reference; the caller must notify the adapter for the list to redraw.
	 */
	public void setList(List<CarInfo> list) {
		this.list = list;
	}
	
	public MyCarAdapter(MyCarActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public int getCount() {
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
			// Shares the my_car_adapter layout with CompanyMyCarAdapter, but leaves its add
			// section as the layout file defines it.
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_car_adapter, null);
			viewHolder.text = (TextView) convertView.findViewById(R.id.my_car_adapter_text);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.my_car_adapter_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.layout.setTag(position);
		viewHolder.text.setText(list.get(position).getCarnumber()+"  "+list.get(position).getBrand()+"  "+list.get(position).getColor());
		viewHolder.layout.setVisibility(View.VISIBLE);
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires each CarInfo to implement Serializable; otherwise this click
				// throws ClassCastException.
				intent.putExtra("list",(Serializable)list.get((Integer)v.getTag()));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		});
		viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				activity.CreatDialog((Integer)v.getTag());
				// Returning true consumes the long press, so the tap listener does not also fire.
				return true;
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
		TextView text;
		LinearLayout layout;
	}
}
