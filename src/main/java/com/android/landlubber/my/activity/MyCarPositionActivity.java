/*
 * Shows the user's saved parking spaces in a pull-to-refresh list and lets one be deleted.
 * initData reads the user id from shared preferences, looks up the user and an address record,
 * builds the adapter, and starts a background task that asks the car facade for the list. Replies
 * come back through apiHandler. A list reply refreshes the adapter, and a delete reply sends a new
 * list request, so the list reloads after each deletion. Pull-to-refresh sends the same list
 * request.
 */
package com.android.landlubber.my.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.DialogUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.CarPositionInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.DeleteMyCarPositionResponseEntity;
import com.android.landlubber.component.http.response.car.GetMyCarPositionResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.my.adapter.MyCarPositionAdapter;

import java.util.List;

/**
 * 我的车位
 */
public class MyCarPositionActivity extends BaseActivity {

	private LinearLayout backLayout;
	private TextView topText;
	private MyCarPositionAdapter adapter;
	private PullToRefreshListView pullToRefreshListView;
	private SharedPreferencesUtil spUtil;
	private String appuser_id;
	private CarFacade carFacade;
	private List<CarPositionInfo> carPositionInfos;
	private UserInfo userInfo;
	private AddressInfo addressInfo;
	
	/**
	 * Receives the car facade's replies by message code and casts msg.obj to the response type for
	 * that code; codes not listed here are ignored.
	 */
	APIHandler apiHandler = new APIHandler() {
		
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			// car position deleted
			case 65567:
				DeleteMyCarPositionResponseEntity deleteEntity = (DeleteMyCarPositionResponseEntity) msg.obj;
				if(deleteEntity != null){
					// The row is not removed locally; the list is fetched again, so
					// carPositionInfos and the adapter are rebuilt from the reply handled in the
					// 65568 branch.
					carFacade.GetCarPosition(appuser_id);
					T.showShort(MyCarPositionActivity.this, "删除成功");
				}
				break;
			// car position list loaded
			case 65568:
				// Called before the null check, so the pull-to-refresh spinner stops even when the
				// reply object is null.
				pullToRefreshListView.onRefreshComplete();
				GetMyCarPositionResponseEntity listEntity = (GetMyCarPositionResponseEntity) msg.obj;
				if (listEntity != null) {
					// The old list is emptied first. It is replaced only when the response holds at
					// least one entry; the rows are redrawn either way.
					if(carPositionInfos!=null)
						carPositionInfos.clear();
					if (listEntity.getPagedatas() != null
							&& listEntity.getPagedatas().size() > 0) {
						// This becomes the list that CreatDialog indexes by row position, so
						// adapter rows and this list must stay in the same order.
						carPositionInfos = listEntity.getPagedatas();
						adapter.setList(carPositionInfos);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.my_car;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_car_list);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						carFacade.GetCarPosition(appuser_id);
					}
				});
	}

	@Override
	public void initData() {
		topText.setText("我的车位");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");

		// The facade is given apiHandler here, so its replies for this screen arrive in
		// dispatchMessage above.
		carFacade = FacadeFactory.getCarFacade(apiHandler);
		userInfo = UserDBManage.getInstance().getUserInfo(appuser_id);
		// The lookup key is the stored user address with its first nine characters dropped; for
		// example, a 12-character address gives a 3-character key.
		addressInfo = AddressDBManage.getInstance().getAddressInfoByName(
				userInfo.getAddress().substring(9));
		// The adapter receives the looked-up address record, and its rows come from setList in the
		// list branch of the handler.
		adapter = new MyCarPositionAdapter(this, addressInfo);
		pullToRefreshListView.setAdapter(adapter);
		getTask();
	}

	/**
	 * Runs the list request off the UI thread through MyTask; the result arrives through
	 * apiHandler, not through the task.
	 */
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
			carFacade.GetCarPosition(appuser_id);
			return null;
		}
	}

	/**
	 * Opens a confirmation dialog titled for deletion. On confirm, it deletes the entry at
	 * position in carPositionInfos by its parking place id and closes the dialog, and the delete
	 * reply then reloads the list.
	 */
	public void CreatDialog(final int position) {
		DialogUtil.createPswdDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				carFacade.DeleteCarPosition(carPositionInfos.get(position)
						.getMyparkingplace_id());
				DialogUtil.dismiss();
			}
		}, "删除车位");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
