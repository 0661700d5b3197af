/*
 * Process-wide record of open activities, kept as a list in start order. Screens push themselves
 * when created and pop when gone; lookups scan from the newest end, and popAllActivity finishes
 * everything for exit. The single instance is built when the class loads, and the list has no
 * locking.
 */
package com.android.landlubber.common.ui;

import android.app.Activity;

import com.android.landlubber.main.activity.CarWashActivity;
import com.android.landlubber.main.activity.ChooseCityActivity;
import com.android.landlubber.main.activity.ChoosePrefecturesActivity;
import com.android.landlubber.main.activity.ChooseProvinceActivity;
import com.android.landlubber.main.activity.CompanyCarWashActivityCompanyPay;
import com.android.landlubber.main.activity.CompanyCarWashActivitySelfPay;
import com.android.landlubber.main.activity.MyCarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in the order they were started: index 0 is the bottom (MainActivity once
 * the start screens have finished themselves).
 */
public class ActivityStack {

	private static final ActivityStack instance = new ActivityStack();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	public void pushActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Removes the activity and, if finish is set, finishes it unless it is finishing already.
	 */
	public void popActivity(Activity activity, boolean finish) {
		// Removing an activity that is not in the list changes nothing, yet with finish set it is
		// still finished.
		activities.remove(activity);
		if (finish && !activity.isFinishing()) {
			activity.finish();
		}
	}

	public void popAllActivity() {
		// Copying and clearing first means any pop made while an activity finishes finds nothing
		// to remove, and the loop walks a list that nothing else changes.
		List<Activity> all = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : all) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * The activity at index n counted from the bottom, or null.
	 */
	public Activity getNextActivity(int n) {
		// An out-of-range n, negative included, returns null instead of throwing.
		return n >= 0 && n < activities.size() ? activities.get(n) : null;
	}

	/**
	 * The activity below the top one, or null.
	 */
	public Activity getLastActivity() {
		// With fewer than two activities the index is -1 or less, so this returns null; with three
		// it returns index 1.
		return getNextActivity(activities.size() - 2);
	}

	/**
	 * The newest live activity of that class, or null.
	 */
	private Activity find(Class<? extends Activity> type) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			// Exact class match: an instance of a subclass of type is not found.
			if (activities.get(i).getClass() == type) {
				return activities.get(i);
			}
		}
		return null;
	}

	public Activity getCarWashActivity() {
		return find(CarWashActivity.class);
	}

	public Activity getMyCarActivity() {
		return find(MyCarActivity.class);
	}

	public Activity getChooseProvinceActivity() {
		return find(ChooseProvinceActivity.class);
	}

	public Activity getChooseCityActivity() {
		return find(ChooseCityActivity.class);
	}

	public Activity getChoosePrefecturesActivity() {
		return find(ChoosePrefecturesActivity.class);
	}

	public Activity getCompanyCarWashActivityCompanyPay() {
		return find(CompanyCarWashActivityCompanyPay.class);
	}

	public Activity getCompanyCarWashActivitySelfPay() {
		return find(CompanyCarWashActivitySelfPay.class);
	}
}
