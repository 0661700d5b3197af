/*
 * Shows the user's current orders in a pull-to-refresh list. Loading goes through
 * OrderFacde.GetCurrentOrder with the user id from shared preferences, and it runs at start-up, on
 * a pull and after a cancel. Replies come back as messages to apiHandler, which fills the adapter
 * and ends the refresh animation. cancelOrder asks for confirmation and sends a cancel request for
 * one listed order; the reply shows a notice and reloads the list.
 */
package com.android.landlubber.order.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.order.CancelOrderResponseEntity;
import com.android.landlubber.component.http.response.order.GetCurrentOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.order.adapter.OrderListAdapter;

import java.util.List;

/**
 * 当前订单列表
 */
public class OrderListFragment extends BaseFragment {
	/**
	 * 查询订单列表显示
	 */
	private OrderListAdapter adapter;
	/**
	 * 查询订单各种属性
	 */
	private List<OrderInfo> orderInfos;
	/**
	 * 查询订单的列表
	 */
	private PullToRefreshListView listView;
	/**
	 * 查询数据连接类
	 */
	private OrderFacde orderFacde;
	/**
	 * Source of appuser_id for every request this list sends.
	 */
	private SharedPreferencesUtil spUtil;

	@Override
	public void onClick(View v) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_fragment;
	}

	@Override
	public void initViews(View rootView) {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.order_list);
	}

	@Override
	public void initData() {
		spUtil = new SharedPreferencesUtil(getActivity());
		// The facade is bound to apiHandler, so it must exist before getTask or a pull sends a
		// request.
		orderFacde = FacadeFactory.getOrderFacade(apiHandler);
		adapter = new OrderListAdapter(getActivity(), this);
		listView.setAdapter(adapter);
		getTask();
	}

	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// Network failure: the refresh spinner stops and a timeout toast is shown, but only
			// while the fragment is still attached to an activity.
			case -1:
				if (getActivity() != null) {
					listView.onRefreshComplete();
					T.showShort(getActivity(),
							"网络连接超时");
				}
				break;
			case 65573:
				listView.onRefreshComplete();
				GetCurrentOrderResponseEntity entity = (GetCurrentOrderResponseEntity) msg.obj;
				// Clearing first means a reply with no orders empties the list. For example, 3
				// shown orders and an empty reply leave 0 rows, while a reply with 5 orders
				// replaces them with those 5.
				if (orderInfos != null) {
					orderInfos.clear();
					adapter.setOrderInfos(orderInfos);
					adapter.notifyDataSetChanged();
				}
				if (entity != null && entity.getPagedatas() != null
						&& entity.getPagedatas().size() > 0) {
					orderInfos = entity.getPagedatas();
					adapter.setOrderInfos(orderInfos);
					adapter.notifyDataSetChanged();
				}
				break;
			case 65570:
				CancelOrderResponseEntity cancelEntity = (CancelOrderResponseEntity) msg.obj;
				// After the cancel reply, current orders are fetched again, so the list is rebuilt
				// from the next 65573 reply.
				if (cancelEntity != null) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							getActivity());
					alertDialog.setTitle("订单已取消,金额已返回至钱包!");
					alertDialog.setNegativeButton("确定", null);
					alertDialog.show();
					orderFacde.GetCurrentOrder(spUtil.readStringValue(
							"appuser_id", ""));
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void setListener() {
		// A pull reloads the current orders; the spinner stops when apiHandler gets either the
		// reply or a failure.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				orderFacde.GetCurrentOrder(spUtil.readStringValue(
						"appuser_id", ""));
			}
		});
	}

	public void getTask() {
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// This only sends the request; the result arrives on apiHandler, not in onPostExecute.
			orderFacde.GetCurrentOrder(spUtil.readStringValue("appuser_id", ""));
			return null;
		}
	}

	/**
	 * position indexes orderInfos, the list last handed to the adapter, so it has to come from the
	 * same adapter rows. Status 2 only shows a notice that the order can no longer be cancelled
	 * and sends nothing.
	 */
	public void cancelOrder(final int position, int status) {
		if (status == 2) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					getActivity());
			alertDialog.setTitle("您的订单已派单,无法取消,下次请提前取消!");
			alertDialog.setNegativeButton("确定", null);
			alertDialog.show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					getActivity());
			alertDialog.setTitle("订单");
			alertDialog.setMessage("您确定要取消当前订单嘛？");
			alertDialog.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Runs only on the positive button; the reply comes back to apiHandler
							// as message 65570.
							orderFacde.CancelOrder(orderInfos.get(
									position).getOrder_id());
						}
					});
			alertDialog.setNegativeButton("取消", null);
			alertDialog.show();
		}
	}
}
