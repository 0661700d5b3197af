/*
 * A white vertical strip holding a horizontal row of equally weighted tabs, each inflated from
 * top_indicator_item with a text and an image CheckedTextView, and a coloured underline one tab
 * wide below the row. Tapping a tab only reports its index to the listener. Nothing changes on
 * screen until the caller passes an index to setTabsDisplay, which checks the matching tab,
 * recolours every label and slides the underline from where it last stopped.
 */
package com.android.landlubber.common.view.topIndicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.android.landlubber.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TopIndicator extends LinearLayout {
	private static final String TAG = "TopIndicator";// 调试TAG
	/**
	 * Text views in tab order; mCheckedResources holds the image views at the same positions, and
	 * setTabsDisplay reads both lists by the same index.
	 */
	private List<CheckedTextView> mCheckedList = new ArrayList<CheckedTextView>();// 选项卡列表
	private List<CheckedTextView> mCheckedResources = new ArrayList<CheckedTextView>();
	private List<View> mViewList = new ArrayList<View>();
	private View mUnderLine;// 下划线
	private int mScreenWidth;// 屏幕宽度
	private int mUnderLineWidth;// 下划线宽度
	private OnTopIndicatorListener mTabListener;// 下标选择接口监听

	/**
	 * Labels and mImageResources are read pairwise by index, so both arrays need the same length;
	 * the label count also fixes the tab count and the underline width.
	 */
	private CharSequence[] mLabels = { "首页", "订单", "我的" };// 下标内容
	private int[] mImageResources = {R.drawable.index_home_style, R.drawable.index_order_style, 
			R.drawable.index_my_style};
	/**
	 * Pixel offset where the underline currently rests, used as the start of the next slide; it
	 * starts at 0 because tab 0 is selected first.
	 */
	private int mUnderLineFromX = 0;

	public TopIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TopIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopIndicator(Context context) {
		super(context);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// 设置背景色为白色
		this.setBackgroundColor(getResources().getColor(R.color.white));
		// 获得屏宽度
		mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The screen width is split, not this view's width: on a 1080-pixel screen with three
		// labels the underline is 360 pixels wide, which lines up with the tabs only when the
		// strip spans the whole screen.
		mUnderLineWidth = mScreenWidth / mLabels.length;// 根据标签的数量定下划线的长度

		// 初始化下划线
		mUnderLine = new View(context);
		mUnderLine.setBackgroundColor(this.getResources().getColor(R.color.landlubber_index_choose));
		LayoutParams underLineParams = new LayoutParams(mUnderLineWidth, 4);// 设置下划线参数

		// 初始化下划线上面的布局
		final LinearLayout topLayout = new LinearLayout(context);
		LayoutParams topLL = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);

		LayoutInflater vInflater = LayoutInflater.from(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		params.weight = 1;// 设置子标签平分布局，父节点布局方向为LinearLayout.HORIZONTAL
		params.gravity = Gravity.CENTER;// 设置子标签布局居中

		for (int i = 0, size = mLabels.length; i < size; ++i) {
			final int index = i;
			View v = vInflater.inflate(R.layout.top_indicator_item, null);
			final CheckedTextView tv = (CheckedTextView) v
					.findViewById(R.id.item_name);
			tv.setCompoundDrawablePadding(10);
			tv.setText(mLabels[i]);
			// setTabsDisplay compares this boxed index with the requested one.
			tv.setTag(Integer.valueOf(index));
			final CheckedTextView imgv = (CheckedTextView) v
					.findViewById(R.id.item_img);
			imgv.setBackgroundResource(mImageResources[i]);
			imgv.setVisibility(View.VISIBLE);
			topLayout.addView(v, params);
			mCheckedList.add(tv);// 保存文本标签
			mCheckedResources.add(imgv);
			mViewList.add(v);
			// The click only forwards the index; with no listener set, tapping does nothing.
			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mTabListener != null) {
						mTabListener.onIndicatorSelected(index);
					}
				}
			});

			// Tab 0 starts checked, matching the underline's initial zero offset.
			if (i == 0) {
				tv.setChecked(true);
				imgv.setChecked(true);
				tv.setTextColor(getResources().getColor(
						R.color.landlubber_index_choose));
			} else {
				tv.setChecked(false);
				imgv.setChecked(false);
				tv.setTextColor(getResources().getColor(
						R.color.landlubber_index_nochoose));
			}
			Log.i(TAG, "总数为：" + i);
		}
		// The row is added before the underline so the underline lies beneath it in this vertical
		// layout.
		this.addView(topLayout, topLL);
		this.addView(mUnderLine, underLineParams);

	}

	/**
	 * 标签显示
	 * 
	 * @param context
	 * @param index
	 */
	public void setTabsDisplay(Context context, int index) {
		int size = mCheckedList.size();
		// Every tab is visited, so the previously selected one is unchecked and greyed in the same
		// pass.
		for (int i = 0; i < size; ++i) {
			final CheckedTextView checkedTextView = mCheckedList.get(i);
			final CheckedTextView checkedIMG = mCheckedResources.get(i);
			int tag = (Integer) checkedTextView.getTag();
			if (tag == index) {
				Log.i(TAG, mLabels[index] + " is selected...");
				// 设置选中状态为true
				checkedTextView.setChecked(true);
				checkedTextView.setTextColor(getResources().getColor(
						R.color.landlubber_index_choose));
				checkedIMG.setChecked(true);
			} else {
				// 不选中状态
				checkedTextView.setChecked(false);
				checkedTextView.setTextColor(getResources().getColor(
						R.color.landlubber_index_nochoose));
				checkedIMG.setChecked(false);
			}
		}
		doUnderLineAnimation(index);
	}

	/**
	 * 下划线动画
	 * 
	 * @param index
	 */
	private void doUnderLineAnimation(int index) {
		// 位移动画，相对自己本身移动
		TranslateAnimation animation = new TranslateAnimation(mUnderLineFromX,
				mUnderLineWidth * index, 0, 0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		// The translation moves only the drawing, not the layout position, so fill-after keeps the
		// underline at the target; the layout origin stays at the left edge, which is why from and
		// to are absolute offsets.
		animation.setFillAfter(true);
		animation.setDuration(150);
		mUnderLine.startAnimation(animation);// 动画开始
		// With 360-pixel tabs, going to tab 2 slides from 0 to 720 and stores 720, so a later move
		// to tab 1 slides from 720 to 360.
		mUnderLineFromX = mUnderLineWidth * index;
	}

	/**
	 * 选中卡监听接口
	 */
	public interface OnTopIndicatorListener {
		/**
		 * 选中时响应
		 * 
		 * @param index
		 */
		public void onIndicatorSelected(int index);
	}

	/**
	 * 设置监听接口
	 * 
	 * @param listener
	 */
	public void setOnTopIndicatorListener(OnTopIndicatorListener listener) {
		this.mTabListener = listener;
	}

}
