/*
 * Shows three wheels for year, month and day and returns the picked date to the caller as
 * "yyyy-MM-dd" in the "data" extra. initData builds the wheels, with years from 1950 to the
 * current year and the current year selected. It then reads the theme's close animations, which
 * finish plays on every exit. When the year or month wheel stops scrolling, the day wheel is
 * rebuilt to that month's length and its day is clamped to fit. Tapping the background or cancel
 * closes with no result; sure reads the three wheels and sets RESULT_OK.
 */
package com.android.landlubber.order.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.view.wheelview.OnWheelScrollListener;
import com.android.landlubber.common.view.wheelview.WheelView;
import com.android.landlubber.common.view.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 订单日期选择界面
 */
public class OrderTimePickActivity extends BaseActivity {

	private View layout;
	private WheelView year;
	private WheelView month;
	private WheelView day;

	/**
	 * Month index 0 and day 1 seed the month and day wheels; mYear only sets the length of the
	 * first day wheel.
	 */
	private int mYear = 1996;
	private int mMonth = 0;
	private int mDay = 1;
	private String data;
	private Button sure;	//确定按钮
	private Button cancel;
	private Intent lastIntent;

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Wheel indexes are offsets: year index 0 is 1950 and month index 0 is January.
			int n_year = year.getCurrentItem() + 1950;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			// The day wheel offers the days of the month turned to; a day past its end becomes its
			// last day.
			int n_day = Math.min(day.getCurrentItem() + 1, getDay(n_year, n_month));
			NumericWheelAdapter dayAdapter = new NumericWheelAdapter(OrderTimePickActivity.this, 1,
					getDay(n_year, n_month), "%02d");
			dayAdapter.setLabel("日");
			day.setViewAdapter(dayAdapter);
			day.setCurrentItem(n_day - 1);
			String month;
			String s;
			if (n_month < 10) {
				month = "0" + n_month;
			} else {
				month = "" + n_month;
			}
			if (n_day < 10) {
				s = "0" + n_day;
			} else {
				s = "" + n_day;
			}
			// Builds a zero-padded date, e.g. 2005, 3 and 7 give "2005-03-07"; sure rebuilds the
			// same text from the wheels instead of reading this field.
			data = n_year + "-" + month + "-" + s;
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//界面任意位置点击消失
		case R.id.clean_time_layout:
			finish();
			break;
		//取消
		case R.id.cancel:
			finish();
			break;
		//确定
		case R.id.sure:
			int n_year = year.getCurrentItem() + 1950;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			// Not clamped here; the day wheel's length comes from the scroll listener after each
			// year or month change.
			int n_day = day.getCurrentItem() + 1;
			String month;
			String s;
			if (n_month < 10) {
				month = "0" + n_month;
			} else {
				month = "" + n_month;
			}
			if (n_day < 10) {
				s = "0" + n_day;
			} else {
				s = "" + n_day;
			}

			data = n_year + "-" + month + "-" + s;
			// The result travels back on the same Intent that started this activity.
			lastIntent.putExtra("data", data);
			setResult(RESULT_OK, lastIntent);
			finish();
			break;
		}
	}
	
	//关闭时使用自定义的退出动画
	@Override  
    public void finish() {  
        super.finish();  
        // Called after super.finish so the theme's close animations replace the default ones; both
        // fields stay 0 until initData has read them.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);  
    } 
    /**
     * Resource ids of the theme's close animations, read in initData.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
	@Override
	public int getLayoutId() {
		return R.layout.order_time_pick;
	}

	@Override
	public void initViews() {
		layout = this.findViewById(R.id.clean_time_layout);
		sure = (Button) this.findViewById(R.id.sure);
		cancel = (Button) this.findViewById(R.id.cancel);
	}
	/*

	滚轮
	
	 */
	private void initWheelView() {
		// 日期
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		int curYear = mYear; // 获得默认的年,月,日
		final int curMonth = mMonth + 1;
		final int curDate = mDay;
		//年
		year = (WheelView) findViewById(R.id.year);
		/*
		NumericWheelAdapter是显示数字的adapter
		参数分别是起始年份、终止年份
		 */
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 1950, norYear);
		//绑定适配器
		year.setViewAdapter(yearAdapter);
		//设置单位标签
		yearAdapter.setLabel("年");
		//循环滚动
		year.setCyclic(true);
		//滚动结束时更新日期
		year.addScrollingListener(scrollListener);
		//月
		month = (WheelView) findViewById(R.id.month);
		//月份以两位数格式显示
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
		month.setViewAdapter(monthAdapter);
		monthAdapter.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		//日
		day = (WheelView) findViewById(R.id.day);
		//参数分别是：起始日、当月天数、显示格式
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
		day.setViewAdapter(dayAdapter);
		dayAdapter.setLabel("日");
		// Only the year and month wheels carry the scroll listener; scrolling the day wheel alone
		// changes nothing until sure.
		day.setCyclic(true);
		//设置默认选中项
		year.setCurrentItem(yearAdapter.getItemsCount() - 1);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);
	}

	@Override
	public void setListener() {
		layout.setOnClickListener(this);
		sure.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void initData() {
		lastIntent = getIntent();
		initWheelView();
		// Reads the theme's window animation style, then reads the two close animations from that
		// style; each TypedArray is recycled before the next one is obtained.
		TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowAnimationStyle});  
	       int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);  
	       activityStyle.recycle();  
	       
	       activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] {android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});  
	       activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);  
	       activityCloseExitAnimation = activityStyle.getResourceId(1, 0);  
	       activityStyle.recycle();  
	}
	
	/**
	 * Returns the number of days in a month, counting any year divisible by 4 as leap:
	 * getDay(2024, 2) is 29 and getDay(2023, 2) is 28. Months outside 1 to 12 give 30.
	 */
	private int getDay(int year, int month) {
		boolean isLeap = false;
		int lastDay;
		switch (year % 4) {
		case 0:
			isLeap = true;
			break;

		default:
			break;
		}
		switch (month) {
		case 1:
			lastDay = 31;
			break;
		case 2:
			if (isLeap) {
				lastDay = 29;
			} else {
				lastDay = 28;
			}
			break;
		case 3:
			lastDay = 31;
			break;
		case 4:
			lastDay = 30;
			break;
		case 5:
			lastDay = 31;
			break;
		case 6:
			lastDay = 30;
			break;
		case 7:
			lastDay = 31;
			break;
		case 8:
			lastDay = 31;
			break;
		case 9:
			lastDay = 30;
			break;
		case 10:
			lastDay = 31;
			break;
		case 11:
			lastDay = 30;
			break;
		case 12:
			lastDay = 31;
			break;
		default:
			lastDay = 30;// 合法性判断，月份没有超过12月的可能
			break;
		}
		return lastDay;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
