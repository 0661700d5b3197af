/*
 * Lists the user's saved parking places and lets them add or delete one. Every request goes
 * through a CarFacade built with apiHandler, and replies come back to dispatchMessage keyed by
 * msg.what: a list reply refills the adapter, a delete reply triggers a new list request, and -1
 * reports a timeout. The first load starts in initData via getTask, and later loads come from
 * pull-to-refresh. appuser_id is read from shared preferences once and used for every list
 * request.
 */
package com.android.landlubber.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.CarPositionInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.DeleteMyCarPositionResponseEntity;
import com.android.landlubber.component.http.response.car.GetMyCarPositionResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.main.adapter.MyCarPositionAdapter;

import java.util.List;

public class MyCarPositionActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	private Button addCarPosition;
	private PullToRefreshListView pullToRefreshListView;
	private MyCarPositionAdapter adapter;
	private String appuser_id;
	/**
	 * Starts null and is replaced only by a non-empty list reply; CreatDialog indexes it by row
	 * position, so it must hold the same entries as the adapter.
	 */
	private List<CarPositionInfo> carPositionInfos;
	private WaitView waitView;
	private CarFacade carFacade;
	private SharedPreferencesUtil spUtil;
	private AddressInfo addressInfo;
	private Intent lastIntent;

	/**
	 * Created as a field initializer, so it already exists when initData passes it to
	 * FacadeFactory.
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// network error
			case -1:
				waitView.dismiss();
				pullToRefreshListView.onRefreshComplete();
				T.showShort(MyCarPositionActivity.this, "网络连接超时");
				break;
			// delete car position result
			case 65567:
				waitView.dismiss();
				DeleteMyCarPositionResponseEntity deleteEntity = (DeleteMyCarPositionResponseEntity) msg.obj;
				// Any non-null reply counts as success; the list is reloaded rather than edited,
				// so the deleted row disappears only when the next list reply arrives.
				if(deleteEntity!=null){
					carFacade.GetCarPosition(appuser_id);
					T.showShort(MyCarPositionActivity.this, "删除成功");
				}
				break;
			// car position list result
			case 65568:
				waitView.dismiss();
				pullToRefreshListView.onRefreshComplete();
				GetMyCarPositionResponseEntity listEntity = (GetMyCarPositionResponseEntity) msg.obj;
				// Old entries are cleared before the reply is checked. The adapter gets a new list
				// only when the reply has at least one item; either way the rows are redrawn.
				if (carPositionInfos != null) {
					carPositionInfos.clear();
				}
				if (listEntity != null && listEntity.getPagedatas() != null
						&& listEntity.getPagedatas().size() > 0) {
					carPositionInfos = listEntity.getPagedatas();
					adapter.setList(carPositionInfos);
				}
				adapter.notifyDataSetChanged();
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
		case R.id.my_car_adapter_add:
			Intent intent = new Intent(MyCarPositionActivity.this,AddCarPositionActivity.class);
			// The addressInfo received from the launching intent is forwarded unchanged to the add
			// screen.
			intent.putExtra("addressInfo", addressInfo);
			startActivity(intent);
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
		addCarPosition = (Button) findViewById(R.id.my_car_adapter_add);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_car_list);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		addCarPosition.setOnClickListener(this);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-triggered request shows no wait popup; the handler ends the refresh on
				// both the list reply and the -1 error.
				carFacade.GetCarPosition(appuser_id);
			}
		});
	}

	@Override
	public void initData() {
		topText.setText("我的车位");
		waitView = new WaitView(this, true, false, "正在加载车位...");
		lastIntent = getIntent();
		addressInfo = (AddressInfo) lastIntent.getSerializableExtra("addressInfo");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");
		carFacade = FacadeFactory.getCarFacade(apiHandler);
		// The adapter starts with no list of its own; rows appear only after the first non-empty
		// list reply calls setList.
		adapter = new MyCarPositionAdapter(this, addressInfo);
		addCarPosition.setText("添加车位");
		pullToRefreshListView.setAdapter(adapter);
		// Must stay last, because getTask uses waitView and carFacade, which are set just above.
		getTask();
	}

	/**
	 * Only issues the list request off the UI thread; the result arrives through apiHandler, not
	 * through onPostExecute.
	 */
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
	 * Shows the wait popup before the request starts; the list or error branch of the handler
	 * dismisses it.
	 */
	public void getTask() {
		waitView.showWaitPop();
		waitView.setText("正在加载车位...");
		new MyTask().execute();
	}

	/**
	 * Confirming deletes the place at this row position; the id is looked up from carPositionInfos
	 * when the button is pressed, not when the dialog opens. Cancel has no listener and only
	 * closes the dialog.
	 */
	public void CreatDialog(final int position) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("删除车位");
		alertDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						waitView.showWaitPop();
						waitView.setText("正在删除车位...");
						carFacade.DeleteCarPosition(carPositionInfos.get(position)
								.getMyparkingplace_id());
					}
				});
		alertDialog.setNegativeButton("取消", null);
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
