/*
 * Shows each recharge as its amount followed by 元, with its record time. The list arrives later
 * through the setter, and rows are recycled through a ViewHolder.
 */
package com.android.landlubber.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.RechargeRecordInfo;

import java.util.List;

/** 充值记录adapter: each recharge's amount and time. */
public class RechargeRecordAdapter extends BaseAdapter {
	private Context context;
	private List<RechargeRecordInfo> rechargeRecordInfos;

	public RechargeRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setRechargeRecordInfos(List<RechargeRecordInfo> rechargeRecordInfos) {
		this.rechargeRecordInfos = rechargeRecordInfos;
	}

	@Override
	public int getCount() {
		// Until the setter supplies a non-null list, there are no rows.
		return rechargeRecordInfos != null ? rechargeRecordInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return rechargeRecordInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.recharge_record_adapter, null);
			viewHolder.money = (TextView) convertView.findViewById(R.id.recharge_record_money);
			viewHolder.time = (TextView) convertView.findViewById(R.id.recharge_record_time);
			// The holder in the tag lets later calls reuse the two views.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The amount is concatenated as it is, with 元 after it; an amount of 50 shows as "50元".
		viewHolder.money.setText(rechargeRecordInfos.get(position).getAmount() + "元");
		// The record time is shown exactly as received.
		viewHolder.time.setText(rechargeRecordInfos.get(position).getRecordtime());
		return convertView;
	}

	static class ViewHolder {
		TextView money;
		TextView time;
	}
}
