/*
 * Lists the logged-in user's cars in a pull-to-refresh list, and lets a car be added or deleted.
 * CarFacade calls are asynchronous: each result comes back to apiHandler as a message code, where
 * -1 is a timeout, 65547 a list and 65548 a delete. A confirmed delete triggers another list
 * request, so the screen reloads through the same 65547 path as the first load and pull-down.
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
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.DeleteMyCarResponseEntity;
import com.android.landlubber.component.http.response.car.ListMyCarResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.main.adapter.MyCarAdapter;

import java.util.List;

/**
 * 我的车辆
 */
public class MyCarActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	private PullToRefreshListView pullToRefreshListView;
	private MyCarAdapter adapter;
	private WaitView waitView;
	private CarFacade carFacde;
	/**
	 * Overrides dispatchMessage, so each code is handled on whatever thread posts it rather than
	 * through handleMessage.
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				// 网络超时
				case -1:
					// Both the wait popup and the pull indicator are stopped, whichever one
					// started the request.
					waitView.dismiss();
					pullToRefreshListView.onRefreshComplete();
					T.showShort(MyCarActivity.this, "网络连接超时");
					break;
				// 车辆列表
				case 65547:
					waitView.dismiss();
					pullToRefreshListView.onRefreshComplete();
					ListMyCarResponseEntity listEntity=(ListMyCarResponseEntity) msg.obj;
					// A null response keeps the previous list; an empty one (the last car
					// deleted) empties it.
					if(listEntity!=null&&listEntity.getPagedatas()!=null){
						if(carInfos!=null)
							carInfos.clear();
						// The adapter is given the new list reference; the old list is cleared
						// first because the adapter still held it.
						carInfos = listEntity.getPagedatas();
						adapter.setList(carInfos);
						adapter.notifyDataSetChanged();
					}
					break;
				// 删除车辆
				case 65548:
					DeleteMyCarResponseEntity deleteEntity=(DeleteMyCarResponseEntity) msg.obj;
					if(deleteEntity!=null){
						// Only a non-null delete response reloads; the new list arrives later as
						// 65547.
						carFacde.ListMyCar(appuser_id);
						T.showShort(MyCarActivity.this, "删除成功");
					}
					break;
			}
		}
	};
	/**
	 * Read from preferences in initData; it is an empty string when no user is stored.
	 */
	private String appuser_id;
	private List<CarInfo> carInfos;
	private Button addCar;
	private SharedPreferencesUtil spUtil;
	private Intent lastIntent;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_top_layout_back:
				finish();
				break;
			case R.id.my_car_adapter_add:
				// The list is reloaded only by initData, pull-down and a successful delete, not on
				// return from this screen.
				Utils.startActivity(this, AddMyCarActivity.class);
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
		addCar = (Button)findViewById(R.id.my_car_adapter_add);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_car_list);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		addCar.setOnClickListener(this);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				carFacde.ListMyCar(appuser_id);
			}

			// Pull-up loads nothing; the whole list comes in one response.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
	}
	//弹出删除dialog
	public void CreatDialog(final int position)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("删除车辆");
		alertDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						carFacde.DeleteMyCar(String.valueOf(carInfos.get(position).getMycar_id()));
					}
				});
		alertDialog.setNegativeButton("取消", null);
		alertDialog.show();
	}

	@Override
	public void initData() {
		topText.setText("我的车辆");
		lastIntent = getIntent();
		waitView=new WaitView(this, true, false, "正在加载中...");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");
		carFacde = FacadeFactory.getCarFacade(apiHandler);
		adapter = new MyCarAdapter(this,lastIntent);
		pullToRefreshListView.setAdapter(adapter);
		getTask();
	}

	/**
	 * The wait popup is shown on the calling thread before the request runs in the background; it
	 * is dismissed by the -1 or 65547 reply.
	 */
	public void getTask (){
		waitView.showWaitPop();
		new MyTask().execute();
	}
	public class MyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			carFacde.ListMyCar(appuser_id);
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
