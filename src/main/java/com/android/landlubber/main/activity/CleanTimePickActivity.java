/*
 * Shows a pop-up screen for picking a cleaning time, with up to three date tabs above a grid of
 * CleanTimeInfo slots and one slot list per tab. initData reads three serialized slot lists and
 * two flags from the launching Intent, labels the tabs with DateUtil.getAfterDay offsets "0", "1"
 * and "2", and starts the grid on offset 0 with the first list. A tab click goes through setCheck,
 * which highlights that tab and swaps the adapter's day, list and date together. finish is
 * overridden to play the theme's close animations, which initData reads from the window animation
 * style.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.bean.CleanTimeInfo;
import com.android.landlubber.main.adapter.CleanTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CleanTimePickActivity extends BaseActivity {
	private View layout;
	private CheckedTextView today, yesterday, tomorrow;
	private List<CheckedTextView> checkedTextViews = new ArrayList<CheckedTextView>();
	private GridView gridView;
	private CleanTimeAdapter adapter;
	private List<CleanTimeInfo> cleanTimeInfos;
	private Intent lastIntent;
	/**
	 * These are the resource ids of the theme's close animations, or 0 if the theme defines none.
	 * initData fills them at its end and finish uses them.
	 */
	protected int activityCloseEnterAnimation;
	protected int activityCloseExitAnimation;
	/**
	 * isOpen1 and isOpen2 gate the tabs tagged 1 and 2, controlling both whether they are visible
	 * and whether clicks on them act.
	 */
	private boolean isOpen1, isOpen2;
	private List<CleanTimeInfo> newCleanTimeInfos1;
	private List<CleanTimeInfo> newCleanTimeInfos2;
	private LinearLayout clean_time_bg_layout;

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean_time_layout:
			finish();
			break;
		case R.id.today:
			// Day 1 is selectable only when isOpen1 is true. The same flag makes the tab visible.
			if (isOpen1) {
				// The tag set in initData is the tab's index in checkedTextViews, so setCheck
				// highlights the clicked tab.
				setCheck((Integer) v.getTag(), newCleanTimeInfos1, today.getText().toString(), "1");
			} else {
				T.showShort(this, "暂未开放");
			}
			break;
		case R.id.yesterday:
			// The tab tagged 0 is never gated and always uses cleanTimeInfos.
			setCheck((Integer) v.getTag(), cleanTimeInfos, yesterday.getText().toString(), "0");
			break;
		case R.id.tomorrow:
			if (isOpen2) {
				setCheck((Integer) v.getTag(), newCleanTimeInfos2, tomorrow.getText().toString(), "2");
			} else {
				T.showShort(this, "暂未开放");
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.clean_time_pick;
	}

	@Override
	public void initViews() {
		layout = (View) findViewById(R.id.clean_time_layout);
		today = (CheckedTextView) findViewById(R.id.today);
		yesterday = (CheckedTextView) findViewById(R.id.yesterday);
		tomorrow = (CheckedTextView) findViewById(R.id.tomorrow);
		gridView = (GridView) findViewById(R.id.gridview);
		clean_time_bg_layout = (LinearLayout) findViewById(R.id.clean_time_bg_layout);
	}

	@Override
	public void setListener() {
		layout.setOnClickListener(this);
		today.setOnClickListener(this);
		tomorrow.setOnClickListener(this);
		yesterday.setOnClickListener(this);
	}

	@Override
	public void initData() {
		lastIntent = getIntent();
		Bundle b = lastIntent.getBundleExtra("bundle");
		cleanTimeInfos = (List<CleanTimeInfo>) b.getSerializable("list");
		// The flags come from the extras isClose1 and isClose2 and default to false, so with
		// neither extra only the tab tagged 0 is shown and usable.
		isOpen1 = lastIntent.getBooleanExtra("isClose1", false);
		isOpen2 = lastIntent.getBooleanExtra("isClose2", false);
		// Each of these lists reaches the adapter only when its tab is open and clicked.
		newCleanTimeInfos1 = (List<CleanTimeInfo>) b.getSerializable("newlist1");
		newCleanTimeInfos2 = (List<CleanTimeInfo>) b.getSerializable("newlist2");
		today.setText(DateUtil.getAfterDay("1"));
		today.setTag(1);
		if (isOpen1) {
			today.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the tab's space in the layout.
			today.setVisibility(View.INVISIBLE);
		}
		yesterday.setText(DateUtil.getAfterDay("0"));
		yesterday.setTag(0);
		tomorrow.setText(DateUtil.getAfterDay("2"));
		tomorrow.setTag(2);
		if (isOpen2) {
			tomorrow.setVisibility(View.VISIBLE);
		} else {
			tomorrow.setVisibility(View.INVISIBLE);
		}
		// The grid starts on offset "0" with cleanTimeInfos, which matches the tab tagged 0, but
		// this method marks no tab as checked.
		adapter = new CleanTimeAdapter(this, cleanTimeInfos, lastIntent);
		gridView.setAdapter(adapter);
		adapter.setBookDate(yesterday.getText().toString());
		adapter.setDay("0");
		// The order must match the tags 0, 1 and 2, because setCheck compares each loop index with
		// the clicked tag.
		checkedTextViews.add(yesterday);
		checkedTextViews.add(today);
		checkedTextViews.add(tomorrow);
		// Reads the theme's windowAnimationStyle resource first, then reads the two close
		// animations from that style, recycling each TypedArray before the next lookup.
		TypedArray typedArray = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
		int windowAnimationStyleResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		typedArray = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] {
				android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
		activityCloseEnterAnimation = typedArray.getResourceId(0, 0);
		activityCloseExitAnimation = typedArray.getResourceId(1, 0);
		typedArray.recycle();
	}

	/**
	 * Example: clicking the tab tagged 2 checks index 2 with white text, grays indexes 0 and 1,
	 * picks clean_time_layout_bg3, and sets the adapter to day "2", newCleanTimeInfos2 and that
	 * tab's date text. An i outside 0 to 2 would check no tab and keep the old background.
	 */
	private void setCheck(int i, List<CleanTimeInfo> infos, String date, String d) {
		for (int j = 0; j < checkedTextViews.size(); j++) {
			CheckedTextView t = checkedTextViews.get(j);
			if (j == i) {
				t.setChecked(true);
				t.setTextColor(getResources().getColor(R.color.white));
			} else {
				t.setChecked(false);
				t.setTextColor(getResources().getColor(R.color.landlubber_gray));
			}
			switch (i) {
			case 0:
				clean_time_bg_layout.setBackgroundResource(R.drawable.clean_time_layout_bg1);
				break;
			case 1:
				clean_time_bg_layout.setBackgroundResource(R.drawable.clean_time_layout_bg2);
				break;
			case 2:
				clean_time_bg_layout.setBackgroundResource(R.drawable.clean_time_layout_bg3);
				break;
			}
		}
		// The adapter is refreshed once, after every tab has changed state, with the day, list and
		// date all updated before notifyDataSetChanged.
		adapter.setDay(d);
		adapter.setCleanTimeInfos(infos);
		adapter.setBookDate(date);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so tapping the outer layout and every other finish path use the
		// theme's close animations.
		overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
