/*
 * Adapter that shows each VoucharInfo as a SingleView and pre-selects the row at the index given
 * to the constructor. For that row it also marks the item as checked on the ListView set with
 * setListView, so setListView must be called before that row is drawn. Each new view gets the full
 * list, its own index, the show flag and the phone number stored under "login_phone". The first
 * views created are also kept in a list that getSingleViews exposes.
 */
package com.android.landlubber.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.view.SingleView;
import com.android.landlubber.component.bean.VoucharInfo;

import java.util.ArrayList;
import java.util.List;

/** 我的钱包优惠券列表适配器 */

public class VoucharListAdapter extends BaseAdapter {
	private Context context;
	private List<VoucharInfo> voucharInfosl;
	private boolean isShow;
	private ListView listView;
	private SharedPreferencesUtil spUtil;

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	private int myPosition;

	/**
	 * 构造
	 * 
	 * @param context
	 * @param voucharInfosList
	 *            [优惠券列表]
	 * @param myPosition
	 *            [选中优惠券的位置]
	 * @param isShow
	 *            [页面分gone显示 隐藏]
	 * 
	 */
	public VoucharListAdapter(Context context,
			List<VoucharInfo> voucharInfosList, int myPosition, boolean isShow) {
		this.context = context;
		this.voucharInfosl = voucharInfosList;
		this.myPosition = myPosition;
		this.isShow = isShow;
		// The phone number is read on every getView call from preferences opened once here.
		spUtil = new SharedPreferencesUtil(context);
	}

	/**
	 * Grows only until it holds as many views as the list has entries. Later getView calls add
	 * nothing, so it keeps the first views created, in creation order rather than by position.
	 */
	private List<SingleView> singleViews = new ArrayList<SingleView>();

	public List<SingleView> getSingleViews() {
		return singleViews;
	}

	@Override
	public int getCount() {
		return voucharInfosl != null ? voucharInfosl.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return voucharInfosl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new SingleView is built on every call; convertView is never reused.
		SingleView singleView = new SingleView(context);
		singleView.setPosition(position);
		singleView.setShow(isShow);
		// Only the row whose index equals myPosition is checked. With myPosition -1 or past the
		// end, no row is pre-selected.
		if (myPosition == position) {
			singleView.setChecked(true);
			// listView must be set by then, or this call fails for the selected row.
			listView.setItemChecked(position, true);
			notifyDataSetChanged();
		}
		singleView.setPhone(spUtil.readStringValue("login_phone", ""));
		singleView.setVoucharInfosl(voucharInfosl);
		if (singleViews.size() < voucharInfosl.size()) {
			singleViews.add(singleView);
		}

		return singleView;
	}

	static class ViewHolder {
		TextView date, text, money;
	}
}
