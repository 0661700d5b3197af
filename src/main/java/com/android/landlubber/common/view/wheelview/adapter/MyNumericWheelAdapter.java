/*
 * Wheel adapter whose items are time ranges from a list of CleanTimeInfo, each shown as start
 * time, a hyphen and end time. Item views come from the base class's getView and getTextView
 * helpers. Tapping an item's text asks the wheel for its current item's time text. It puts that
 * text in the given Intent under the key data, sets it as the activity's OK result and finishes
 * the activity.
 */
package com.android.landlubber.common.view.wheelview.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.view.wheelview.WheelView;
import com.android.landlubber.component.bean.CleanTimeInfo;

import java.util.List;

/**
 * Wheel adapter showing time ranges.
 */
public class MyNumericWheelAdapter extends AbstractWheelTextAdapter {
	
	/**
	 * Backing list; its size is the item count, and getItemText and getItemsTime read it without a
	 * range check, so their index must lie within it.
	 */
	private List<CleanTimeInfo> cleanTimeInfos;
	
	private BaseActivity activity;
	
	private WheelView wheelView;
	
	private Intent intent;
	
	/**
	 * Constructor
	 * @param context the current context
	 */
	public MyNumericWheelAdapter(BaseActivity context,List<CleanTimeInfo> cleanTimeInfos,WheelView wheelView,Intent intent) {
		super(context);
		this.cleanTimeInfos = cleanTimeInfos;
		this.activity = context;
		this.wheelView = wheelView;
		this.intent = intent;
	}

	@Override
	public CharSequence getItemText(int index) {
	
		return new StringBuilder().append(cleanTimeInfos.get(index).getStarttime())
				.append("-").append(cleanTimeInfos.get(index).getEndtime()).toString();
	}

	@Override
	public int getItemsCount() {
		return cleanTimeInfos.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Indices outside 0 to count minus one get null instead of a view.
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				// A null text is shown as an empty string.
				if (text == null) {
					text = "";
				}
				textView.setText(text);
				
				if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView);
				}
			}
			
			// 点击条目时返回当前选中的时间段并关闭页面
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The wheel's current item is used, not the index this view was built for, so
					// the result is whatever item the wheel reports as current at tap time.
					int index = wheelView.getCurrentItem();
					String data = wheelView.getCurrentTime(index);
					intent.putExtra("data", data);
					activity.setResult(activity.RESULT_OK, intent);
					activity.finish();
				}
			});
			
			return convertView;
		}
		return null;
	}

	/**
	 * Builds the same start-end text as getItemText, returned as a String.
	 */
	@Override
	public String getItemsTime(int index) {
		return new StringBuilder().append(cleanTimeInfos.get(index).getStarttime())
				.append("-").append(cleanTimeInfos.get(index).getEndtime()).toString();
	}
    
    
}
