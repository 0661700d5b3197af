/*
 * Lists parking spots by name and parking number. A tap writes "name:parkingno", for example
 * "B2:015", into the CarWashActivity returned by ActivityStack for 1, through
 * setChooseCarPositionText with the argument 1. It then finishes MyCarPositionActivity. A long
 * press passes the row position to the activity's CreatDialog. setList supplies the rows, and each
 * row's layout tag carries its position for both listeners.
 */
package com.android.landlubber.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.CarPositionInfo;
import com.android.landlubber.main.activity.CarWashActivity;
import com.android.landlubber.main.activity.MyCarPositionActivity;

import java.util.List;

public class MyCarPositionAdapter extends BaseAdapter{

	private List<CarPositionInfo> list;
	private MyCarPositionActivity activity;
	
	
	public void setList(List<CarPositionInfo> list) {
		this.list = list;
	}

	/**
	 * Only the activity is kept; it is used for inflating rows, for finishing on tap and for the
	 * long-press dialog.
	 */
	public MyCarPositionAdapter(MyCarPositionActivity activity, AddressInfo addressInfo) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so setList must be called before any spot appears.
		return list!= null? list.size():0;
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.my_car_position_adapter, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.my_car_position_adapter_name_text);
			viewHolder.number = (TextView) convertView.findViewById(R.id.my_car_position_adapter_number_text);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.my_car_adapter_layout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Reset on each bind so that recycled rows report their current position to the listeners.
		viewHolder.layout.setTag(position);
		viewHolder.name.setText(list.get(position).getName());
		viewHolder.number.setText(list.get(position).getParkingno());
		viewHolder.layout.setVisibility(View.VISIBLE);
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity mActivity = ActivityStack.getInstance().getNextActivity(1);
				// The text is delivered only when the activity returned is a CarWashActivity;
				// otherwise nothing is written.
				if(mActivity instanceof CarWashActivity){
					CarWashActivity carWashActivity = (CarWashActivity) mActivity;
					carWashActivity.setChooseCarPositionText(list.get((Integer)v.getTag()).getName()+":"+list.get((Integer)v.getTag()).getParkingno(), 1);
				}
				// Runs either way, so a tap always closes the list screen.
				activity.finish();
			}
		});
		
		viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				activity.CreatDialog((Integer)v.getTag());
				// Returning true stops the tap listener from also firing after a long press.
				return true;
			}
		});
		return convertView;
	}
	
	static class ViewHolder{
		TextView name;
		TextView number;
		LinearLayout layout;
	}
}
