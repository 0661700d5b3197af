/*
 * Builds a white vertical bar: a row of equal-width text tabs over a colored underline one tab
 * wide. Clicks only pass the tab index to the listener, and the owner must then call
 * setTabsDisplay, which recolors the tabs and slides the underline from its last place to the new
 * tab. mUnderLineFromX carries the underline's position between calls, because the animation only
 * fills after and the view's layout position stays at x 0.
 */
package com.android.landlubber.common.view.topIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.android.landlubber.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of the order page (current orders, order history), built like TopIndicator with text
 * tabs only; AboutTopIndicator is the same bar with other labels. Tab 0 starts checked; a click only notifies the listener, setTabsDisplay checks the
 * tab and moves the underline.
 */
public class OrderTopIndicator extends LinearLayout {
	private List<CheckedTextView> mCheckedList = new ArrayList<CheckedTextView>();// 选项卡列表
	private View mUnderLine;// 下划线
	private int mUnderLineWidth;// 下划线宽度
	private OnTopIndicatorListener mTabListener;
	private CharSequence[] mLabels;// 下标内容
	/**
	 * Left offset in pixels where the underline last came to rest; the next animation starts from
	 * it.
	 */
	private int mUnderLineFromX = 0;

	public OrderTopIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, new CharSequence[] { "当前订单", "历史订单" });
	}

	protected OrderTopIndicator(Context context, AttributeSet attrs, CharSequence[] labels) {
		super(context, attrs);
		mLabels = labels;
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(getResources().getColor(R.color.white));
		// One tab's share of the full screen width, not of this view's width. For example, 1080 px
		// and two labels give 540 px, so the bar lines up only when it spans the screen.
		mUnderLineWidth = context.getResources().getDisplayMetrics().widthPixels / mLabels.length;

		mUnderLine = new View(context);
		mUnderLine.setBackgroundColor(getResources().getColor(R.color.landlubber_index_choose));
		LayoutParams underLineParams = new LayoutParams(mUnderLineWidth, getResources()
				.getDimensionPixelSize(R.dimen.views_tab_underline));

		LinearLayout topLayout = new LinearLayout(context);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		int padding = getResources().getDimensionPixelSize(R.dimen.views_tab_padding);
		for (int i = 0; i < mLabels.length; ++i) {
			final int index = i;
			CheckedTextView tv = new CheckedTextView(context);
			tv.setText(mLabels[i]);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, padding, 0, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.views_tab_text_size));
			// The boxed index tag is what setTabsDisplay compares against to find the tab to
			// check.
			tv.setTag(Integer.valueOf(index));
			tv.setChecked(i == 0);
			tv.setTextColor(getResources().getColor(i == 0 ? R.color.landlubber_index_choose
					: R.color.landlubber_index_nochoose));
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTabListener != null) {
						mTabListener.onIndicatorSelected(index);
					}
				}
			});
			// Width 0 with weight 1 splits the row equally, which matches mUnderLineWidth when the
			// bar is screen wide.
			topLayout.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			mCheckedList.add(tv);
		}
		this.addView(topLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// Added after the tab row so it sits beneath it, at x 0 until an animation moves it.
		this.addView(mUnderLine, underLineParams);
	}

	/**
	 * 标签显示
	 */
	public void setTabsDisplay(Context context, int index) {
		for (CheckedTextView tv : mCheckedList) {
			// Unboxes the Integer tag set in init. An index outside 0..length-1 leaves every tab
			// unchecked but still moves the underline.
			boolean checked = (Integer) tv.getTag() == index;
			tv.setChecked(checked);
			tv.setTextColor(getResources().getColor(checked ? R.color.landlubber_index_choose
					: R.color.landlubber_index_nochoose));
		}
		// Animates from the last rest offset to index times tab width. For example, going from tab
		// 0 to tab 1 with 540 px tabs animates from 0 to 540.
		TranslateAnimation animation = new TranslateAnimation(mUnderLineFromX,
				mUnderLineWidth * index, 0, 0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		// Keeps the underline drawn at the end position, since a TranslateAnimation does not
		// change its layout position.
		animation.setFillAfter(true);
		animation.setDuration(150);
		mUnderLine.startAnimation(animation);
		// Recorded so the next call animates from here instead of from x 0.
		mUnderLineFromX = mUnderLineWidth * index;
	}

	/**
	 * 选中卡监听接口
	 */
	public interface OnTopIndicatorListener {
		public void onIndicatorSelected(int index);
	}

	/**
	 * Holds a single listener: a later call replaces it, and null stops click reports.
	 */
	public void setOnTopIndicatorListener(OnTopIndicatorListener listener) {
		this.mTabListener = listener;
	}

}
