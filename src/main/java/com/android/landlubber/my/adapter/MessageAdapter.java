/*
 * Shows each message's content, with an unread mark when readflag is 0. Rows are recycled through
 * a ViewHolder kept in the view's tag.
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
import com.android.landlubber.component.bean.MessageCenterInfo;

import java.util.List;

/** 消息中心adapter: each message's text, unread ones (readflag 0) marked. */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageCenterInfo> messageInfos;

	public MessageAdapter(Context context, List<MessageCenterInfo> messageInfos) {
		this.context = context;
		this.messageInfos = messageInfos;
	}

	/**
	 * Only replaces the list; the caller must call notifyDataSetChanged for the view to redraw.
	 */
	public void setMessageInfos(List<MessageCenterInfo> messageInfos) {
		this.messageInfos = messageInfos;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return messageInfos != null ? messageInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messageInfos.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.message_adapter, null);
			viewHolder.content = (TextView) convertView.findViewById(R.id.message_content);
			viewHolder.unread = (TextView) convertView.findViewById(R.id.message_unread);
			// Stores the holder so a recycled row skips findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.content.setText(messageInfos.get(position).getContent());
		// Sets visibility both ways on every call; otherwise a recycled row would keep the
		// previous message's mark.
		viewHolder.unread.setVisibility(messageInfos.get(position).getReadflag() == 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Caches the two text views of one row.
	 */
	static class ViewHolder {
		TextView content;
		TextView unread;
	}
}
