/*
 * Adapter that shows each CouponInfo as a WalletSingleView built from its num and cash values. A
 * null list shows no rows, and setCouponInfos replaces the list. Each getView call builds a new
 * view and ignores convertView, so no row view is reused.
 */
package com.android.landlubber.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.landlubber.common.view.WalletSingleView;
import com.android.landlubber.component.bean.CouponInfo;

import java.util.List;

/** 钱包充值adapter */
public class MyWalletRechargeAdapter extends BaseAdapter {
	private Context context;
	private List<CouponInfo> couponInfos;

	public void setCouponInfos(List<CouponInfo> couponInfos) {
		this.couponInfos = couponInfos;
	}

	public MyWalletRechargeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Zero rows until setCouponInfos has been given a non-null list.
		return couponInfos != null ? couponInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return couponInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is created for every call, so each scroll rebuilds its row.
		WalletSingleView singleView = new WalletSingleView(context);
		singleView.setText(couponInfos.get(position).getNum(), couponInfos
				.get(position).getCash());
		return singleView;
	}

	static class ViewHolder {
		TextView text;
		CheckBox checkBox;
	}

}
