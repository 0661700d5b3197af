/*
 * Hosts the current-order list and the order-history list as two child fragments in one container,
 * and switches between them from the top indicator. initData adds both lists, hides the one that
 * is not current and records the shown one in currentFragment. onIndicatorSelected then shows the
 * chosen list, and hideFragments hides the other in the same transaction. The refresh and
 * forwarding methods let outside callers switch tabs and reload a list, or pass a date-picker
 * result into the history list.
 */
package com.android.landlubber.order.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.view.topIndicator.OrderTopIndicator;
import com.android.landlubber.component.factory.APIHandler;

/**
 * 订单类
 */
public class OrderFragment extends BaseFragment implements
		OrderTopIndicator.OnTopIndicatorListener {
	/**
	 * 顶部按钮栏
	 */
	private OrderTopIndicator topIndicator;
	/**
	 * User id read from shared preferences in initData; it is an empty string when none is stored.
	 */
	public String appuser_id;
	private SharedPreferencesUtil spUtil;
	private OrderListFragment orderListFragment;// 当前订单列表
	private OrderListHistoryFragment orderListHistoryFragment;// 历史订单列表
	/**
	 * The list now visible; onIndicatorSelected and hideFragments both compare against its type,
	 * so it must be set before either runs.
	 */
	private BaseFragment currentFragment;// 当前显示的Fragment
	private FragmentManager mFragmentManager;
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.order;
	}

	@Override
	public void initViews(View rootView) {
		topIndicator = (OrderTopIndicator) rootView
				.findViewById(R.id.top_indicator);
	}

	@Override
	public void setListener() {
		topIndicator.setOnTopIndicatorListener(this);
	}

	@Override
	public void initData() {
		spUtil = new SharedPreferencesUtil(getActivity());
		appuser_id = spUtil.readStringValue("appuser_id",
				"");
		mFragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		orderListFragment = new OrderListFragment();
		orderListHistoryFragment = new OrderListHistoryFragment();
		// Both lists share container R.id.remind and the one added last is drawn on top; after
		// this, which list is visible is controlled by show and hide rather than replace.
		transaction.add(R.id.remind, orderListHistoryFragment);
		transaction.add(R.id.remind, orderListFragment);
		currentFragment = orderListFragment;
		// currentFragment is the current-order list at this point, so this hides only the history
		// list.
		hideFragments(transaction);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
		// currentFragment is already the current-order list here, so this call returns at its
		// first check without committing or updating the indicator.
		onIndicatorSelected(0);
	}

	/**
	 * 隐藏当前显示以外的Fragment
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// The null checks let this run before the children exist; a list is hidden only when
		// currentFragment is not of its type.
		if (orderListFragment != null
				&& !(currentFragment instanceof OrderListFragment)) {
			transaction.hide(orderListFragment);
		}

		if (orderListHistoryFragment != null
				&& !(currentFragment instanceof OrderListHistoryFragment)) {
			transaction.hide(orderListHistoryFragment);
		}
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Void doInBackground(Void... params) {
			return null;
		}
	}

	public void getTask() {
		new MyTask().execute();
	}

	/**
	 * Switches to tab 0 first, then starts a new fetch on the current-order list.
	 */
	public void refreshOrderListFragment() {
		onIndicatorSelected(0);
		orderListFragment.getTask();
	}

	public void refreshOrderListHistoryFragment() {
		onIndicatorSelected(1);
		orderListHistoryFragment.getTask();
	}

	/**
	 * The history list opens its date picker through the activity, so the result arrives there;
	 * this passes it on to the history list's onActivityResult.
	 */
	public void findOrderHistoryFragment(int requestCode, int resultCode,
			Intent data) {
		orderListHistoryFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onIndicatorSelected(int index) {
		// Reselecting the visible tab returns before commit, leaving this transaction unused. An
		// index other than 0 or 1 changes nothing but still runs hideFragments and commits.
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		switch (index) {
		case 0:
			if (!(currentFragment instanceof OrderListFragment)) {
				currentFragment = orderListFragment;
				transaction.show(orderListFragment);
				topIndicator.setTabsDisplay(getActivity(), index);
			} else {
				return;
			}
			break;
		case 1:
			if (!(currentFragment instanceof OrderListHistoryFragment)) {
				currentFragment = orderListHistoryFragment;
				transaction.show(orderListHistoryFragment);
				topIndicator.setTabsDisplay(getActivity(), index);
			} else {
				return;
			}
			break;
		default:
			break;
		}
		// Hides whichever list is no longer current; for example, after index 1 this hides the
		// current-order list.
		hideFragments(transaction);
		transaction.commitAllowingStateLoss();
	}

}
