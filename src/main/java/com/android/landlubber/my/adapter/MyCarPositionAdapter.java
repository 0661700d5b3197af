/*
 * Adapter for a list of saved car positions plus one extra trailing row that opens the screen for
 * adding a position. Tapping an entry sends its "name:parkingno" text to the activity returned by
 * ActivityStack.getNextActivity(1) when that is a CarWashActivity, then finishes the hosting
 * screen. A long press asks the hosting activity to open its dialog for that entry's index. The
 * list may stay null, in which case only the add row is shown; the AddressInfo given to the
 * constructor is passed on to the add screen.
 */
package com.android.landlubber.my.adapter;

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
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.CarPositionInfo;
import com.android.landlubber.main.activity.AddCarPositionActivity;
import com.android.landlubber.main.activity.CarWashActivity;
import com.android.landlubber.my.activity.MyCarPositionActivity;

import java.util.List;

/** 我的车位adapter */
public class MyCarPositionAdapter extends BaseAdapter {
	private MyCarPositionActivity activity;
	private List<CarPositionInfo> list;
	private AddressInfo addressInfo;

	public void setList(List<CarPositionInfo> list) {
		this.list = list;
	}

	public MyCarPositionAdapter(MyCarPositionActivity activity,
			AddressInfo addressInfo) {
		this.activity = activity;
		this.addressInfo = addressInfo;
	}

	@Override
	public int getCount() {
		// One row more than the list holds, for the trailing add row: 3 positions give 4 rows,
		// with index 3 being the add row; a null list gives just the add row.
		return list != null ? list.size() + 1 : 1;
	}

	@Override
	public Object getItem(int position) {
		// Only indexes below list.size() map to an entry; the trailing add row has no backing
		// item.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder pattern: child views are looked up once per inflated row and kept in the row's
		// tag, so a recycled convertView skips the findViewById calls.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.my_car_position_adapter, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.my_car_position_adapter_name_text);
			viewHolder.number = (TextView) convertView
					.findViewById(R.id.my_car_position_adapter_number_text);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.my_car_adapter_layout);
			viewHolder.add = (LinearLayout) convertView
					.findViewById(R.id.my_car_adapter_add);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The index equal to list.size() is the add row. Both branches set the visibility of both
		// layouts because a recycled view may last have shown the other kind of row.
		if (list != null && position != list.size()) {
			// The index is stored on the view so the listeners read it when tapped instead of
			// capturing the position, which would go stale once the row view is reused for another
			// index.
			viewHolder.layout.setTag(position);
			viewHolder.name.setText(list.get(position).getName());
			viewHolder.number.setText(list.get(position).getParkingno());
			viewHolder.add.setVisibility(View.GONE);
			viewHolder.layout.setVisibility(View.VISIBLE);
			viewHolder.layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Activity mActivity = ActivityStack.getInstance()
							.getNextActivity(1);
					// The text is only delivered when the returned activity is a CarWashActivity;
					// in every case this screen is finished.
					if (mActivity instanceof CarWashActivity) {
						((CarWashActivity) mActivity)
								.setChooseCarPositionText(
										list.get((Integer) v.getTag()).getName()
												+ ":"
												+ list.get((Integer) v.getTag())
														.getParkingno(), 1);
					}
					activity.finish();
				}
			});
			viewHolder.layout
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							// Returning true consumes the long press, so no click follows on release.
							activity.CreatDialog((Integer) v.getTag());
							return true;
						}
					});
		} else {
			// Add row: the entry layout is hidden, so its tag and listeners are not used here.
			viewHolder.layout.setVisibility(View.GONE);
			viewHolder.add.setVisibility(View.VISIBLE);
			viewHolder.add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							AddCarPositionActivity.class);
					// Passes the AddressInfo given at construction to the add screen.
					intent.putExtra("addressInfo", addressInfo);
					activity.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds the looked-up child views of one row; it is stored as the row view's tag.
	 */
	static class ViewHolder {
		TextView name, number;
		LinearLayout layout, add;
	}

}
