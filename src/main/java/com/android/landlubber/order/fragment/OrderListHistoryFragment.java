/*
 * Lists the user's past orders between a start date and an end date, shown in two text views that
 * default to DateUtil's last-year value and today's date. Tapping either date row opens
 * OrderTimePickActivity through the host activity. The chosen date comes back through
 * onActivityResult, is written into its text view and triggers a new query. Every query, whether
 * from start-up, a pull or a date change, goes through getHistoryOrder, which checks and widens
 * the dates before calling OrderFacde.GetHistoryOrder; apiHandler then applies the reply to the
 * adapter.
 */
package com.android.landlubber.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.order.GetHistoryOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.order.activity.OrderTimePickActivity;
import com.android.landlubber.order.adapter.OrderHistoryListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 历史订单类
 */
public class OrderListHistoryFragment extends BaseFragment {
	/**
	 * 历史订单列表
	 */
	private PullToRefreshListView listView;
	/**
	 * 历史订单文本框
	 */
	private TextView startTimeText, endTimeText;
	/**
	 * 历史订单显示适配器
	 */
	private OrderHistoryListAdapter adapter;
	private SharedPreferencesUtil spUtil;
	/**
	 * 查询数据类
	 */
	private OrderFacde orderFacde;
	/**
	 * 查询订单的集合
	 */
	private List<OrderInfo> orderInfos;
	/**
	 * 历史订单的布局
	 */
	private LinearLayout endTimeTextLayout, startTimeTextLayout;
	/**
	 * Request codes for the picker; onActivityResult tells the start and end picks apart by these
	 * values.
	 */
	private final int START_TIME_CHOOSE = 1, END_TIME_CHOOSE = 2;

	@Override
	public void setListener() {
		// This fragment's own onClick handles both date rows by view id.
		startTimeTextLayout.setOnClickListener(this);
		endTimeTextLayout.setOnClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull re-queries with whatever dates are shown at that moment.
				getHistoryOrder(startTimeText.getText().toString(),
						endTimeText.getText().toString());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_date_text_layout:
			Intent startTimeIntent = new Intent(getActivity(),
					OrderTimePickActivity.class);
			// The picker is started from the activity rather than the fragment, so its result
			// reaches the activity first and must be passed back into onActivityResult here.
			getActivity().startActivityForResult(startTimeIntent,
					START_TIME_CHOOSE);
			break;

		case R.id.end_date_text_layout:
			Intent endTimeIntent = new Intent(getActivity(),
					OrderTimePickActivity.class);
			getActivity().startActivityForResult(endTimeIntent,
					END_TIME_CHOOSE);
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.history_order_fragment;
	}

	@Override
	public void initViews(View rootView) {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.history_order_list);
		startTimeText = (TextView) rootView.findViewById(R.id.start_date_text);
		endTimeText = (TextView) rootView.findViewById(R.id.end_date_text);
		startTimeTextLayout = (LinearLayout) rootView
				.findViewById(R.id.start_date_text_layout);
		endTimeTextLayout = (LinearLayout) rootView
				.findViewById(R.id.end_date_text_layout);
	}

	@Override
	public void initData() {
		spUtil = new SharedPreferencesUtil(getActivity());
		orderFacde = FacadeFactory.getOrderFacade(apiHandler);
		adapter = new OrderHistoryListAdapter(getActivity());
		listView.setAdapter(adapter);
		// The dates are filled in before getTask, so the first query has a range to use.
		startTimeText.setText(DateUtil.getLastYear());
		endTimeText.setText(DateUtil.getDate());
		getTask();
	}

	public void getTask() {
		new getTask().execute();
	}

	class getTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Reads the two date texts and sends the query; the reply is handled by apiHandler.
			getHistoryOrder(startTimeText.getText().toString(), endTimeText
					.getText().toString());
			return null;
		}
	}

	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case -1:
				if (getActivity() != null) {
					listView.onRefreshComplete();
					T.showShort(getActivity(),
							"网络连接超时");
				}
				break;
			// A null entity leaves the list untouched. A non-null entity with no page data empties
			// the list, and one with data replaces it.
			case 65576:
				listView.onRefreshComplete();
				GetHistoryOrderResponseEntity entity = (GetHistoryOrderResponseEntity) msg.obj;
				if (entity != null) {
					if (orderInfos != null) {
						orderInfos.clear();
						adapter.setOrderInfos(orderInfos);
						adapter.notifyDataSetChanged();
					}
					if (entity.getPagedatas() != null
							&& entity.getPagedatas().size() > 0) {
						orderInfos = entity.getPagedatas();
						adapter.setOrderInfos(orderInfos);
						adapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; a null Intent leaves both dates as they were and sends no
		// query. The picked date is read from the "data" extra and must be in yyyy-MM-dd form to
		// get past getHistoryOrder.
		switch (requestCode) {
		case START_TIME_CHOOSE:
			if (data != null) {
				startTimeText.setText(data.getStringExtra("data"));
				getHistoryOrder(startTimeText.getText().toString(), endTimeText
						.getText().toString());
			}
			break;

		case END_TIME_CHOOSE:
			if (data != null) {
				endTimeText.setText(data.getStringExtra("data"));
				getHistoryOrder(startTimeText.getText().toString(), endTimeText
						.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void getHistoryOrder(String startTime, String endTime) {
		// An empty start or end date stops here with a toast, before any parsing.
		if (StringUtil.isNullOrEmpty(startTime)) {
			T.showShort(getActivity(), "起始时间要填写");
		} else if (StringUtil.isNullOrEmpty(endTime)) {
			T.showShort(getActivity(), "结束时间要填写");
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date startDate = sdf.parse(startTime);
				Date endDate = sdf.parse(endTime);
				// Compares the two days as milliseconds; equal days pass the check, so a
				// single-day range is allowed.
				if (startDate.getTime() > endDate.getTime()) {
					T.showShort(getActivity(), "起始时间不能大于结束时间");
					return;
				}
				// Widens the range to whole days: 00:00:00 is appended to the start and 23:59:59
				// to the end, so both boundary days are fully included.
				startTime = startTime + " " + "00:00:00";
				endTime = endTime + " " + "23:59:59";
				orderFacde.GetHistoryOrder(spUtil.readStringValue(
						"appuser_id", ""), startTime, endTime);

			} catch (ParseException e) {
				// A date that does not parse is only logged; no toast is shown and no request is
				// sent.
				e.printStackTrace();
			}
		}

	}

}
