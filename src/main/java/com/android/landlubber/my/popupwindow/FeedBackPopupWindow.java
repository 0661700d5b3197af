/*
 * Shows a drop-down list of suggestion types sized to fit all its rows, and reports the picked one
 * back to the feedback screen. The constructor inflates the layout and wires two taps: one on the
 * rl_bg background closes the window, and one on a row copies that entry's comment into the given
 * TextView, passes its type id to the activity and closes. It then fills the list through the
 * adapter. Every row is measured before the window height is set, so the adapter must be attached
 * first.
 */
package com.android.landlubber.my.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.SuggestionTypeInfo;
import com.android.landlubber.my.activity.FeedBackActivity;
import com.android.landlubber.my.adapter.FeedBackPopupwindowAdapter;

import java.util.List;

@SuppressLint("ViewConstructor")
public class FeedBackPopupWindow extends PopupWindow{
	private View mDataView;
	private View layout;
	private ListView listView;
	private FeedBackPopupwindowAdapter adapter;
	
	@SuppressWarnings("deprecation")
	public FeedBackPopupWindow(final FeedBackActivity context,final TextView textView,final List<SuggestionTypeInfo> suggestionTypeInfos,RelativeLayout linearLayout) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mDataView = inflater.inflate(R.layout.feed_back_popupwindow, null);
		layout = (View) mDataView.findViewById(R.id.rl_bg);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		listView = (ListView) mDataView.findViewById(R.id.add_car_position_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same list that is handed to the adapter below, so the
				// tapped row and the entry read here line up.
				textView.setText(suggestionTypeInfos.get(position).getComment());
				context.setSuggestiontype(suggestionTypeInfos.get(position).getSuggestiontype_id());
				dismiss();
			}
		});
		adapter = new FeedBackPopupwindowAdapter(context, suggestionTypeInfos);
		listView.setAdapter(adapter);
		// Must run after setAdapter, because the measuring reads rows from the list's adapter; the
		// returned total becomes the window height.
		int height = setListViewHeightBasedOnChildren(listView);
	
		// 设置弹出窗体的View
		this.setContentView(mDataView);
		// 设置弹出窗体的宽和高
		this.setWidth(linearLayout.getWidth());
		this.setHeight(height);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个透明的ColorDrawable
		ColorDrawable background = new ColorDrawable(0000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(background);
	}

	/**
	 * Sums each row's measured height plus one divider between each pair of rows, writes the total
	 * onto the list's layout params and returns it. For example, three rows of 48 px with a 2 px
	 * divider give 144 + 2 × 2 = 148.
	 */
	public int setListViewHeightBasedOnChildren(ListView listView) { 
		// 获取ListView对应的Adapter 
		ListAdapter listAdapter = listView.getAdapter();  
		if (listAdapter == null) {  
			return 0; 
		}  
			int totalHeight = 0;  
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目  
			// No recycled view is passed, so each row is inflated once just to be measured.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Zero specs are MeasureSpec UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0);  // 计算子项View 的宽高  
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
		} 
	  
		ViewGroup.LayoutParams params = listView.getLayoutParams();  
		params.height = totalHeight  
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
		// listView.getDividerHeight()获取子项间分隔符占用的高度  
		// params.height最后得到整个ListView完整显示需要的高度  
		listView.setLayoutParams(params);  
		return params.height;
	}
	
	public void dismiss() {
		super.dismiss();
	}
}
