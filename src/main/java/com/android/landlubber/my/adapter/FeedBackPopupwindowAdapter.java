package com.android.landlubber.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.SuggestionTypeInfo;

import java.util.List;

/** 意见反馈类型adapter: each feedback type's label. */
public class FeedBackPopupwindowAdapter extends BaseAdapter {
	private Context context;
	private List<SuggestionTypeInfo> suggestionTypeInfos;

	public FeedBackPopupwindowAdapter(Context context, List<SuggestionTypeInfo> suggestionTypeInfos) {
		this.context = context;
		this.suggestionTypeInfos = suggestionTypeInfos;
	}

	@Override
	public int getCount() {
		return suggestionTypeInfos != null ? suggestionTypeInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return suggestionTypeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.feed_back_popupwindow_adapter, null);
		}
		((TextView) convertView).setText(suggestionTypeInfos.get(position).getComment());
		return convertView;
	}
}
