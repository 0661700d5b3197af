/*
 * First step of the address picker: shows province values from a locally stored address list,
 * keeps that store in step with the server, and opens the city screen for the chosen row. initData
 * reads the stored "address_time" marker, fills the rows from AddressDBManage, and then runs
 * MyTask to ask the facade whether the village data has changed since that marker. Replies come
 * back through apiHandler. A "yes" answer triggers a full address download, and that result
 * replaces the in-memory list, the database rows and the saved marker. The click handler passes
 * the province name and the current list to ChooseCityActivity, with the same processFlag and
 * TimeThread repeat-tap guard as the later screens.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.position.GetAllAddressResponseEntity;
import com.android.landlubber.component.http.response.position.GetProvinceResponseEntity;
import com.android.landlubber.component.http.response.position.IsVillageUpdateResponseEntity;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.main.adapter.AAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 省份
 */
public class ChooseProvinceActivity extends BaseActivity {
	
	/**
	 * Starts as the database copy and can be replaced by either download reply; the click handler
	 * always indexes whichever list was stored last.
	 */
	private List<AddressInfo> provinceInfos;

	private LinearLayout backLayout;
	private TextView topText;
	private PullToRefreshListView pullListView;
	
	private PositionFacde positionFacde;
	private AAdapter adapter;
	
	private SharedPreferencesUtil spUtil;
	/**
	 * The stored time marker sent with the update check; it is "" when nothing has been saved yet.
	 */
	private String addressTime;
	
	private boolean processFlag=true;  //控制重复点击
	private void setProcessFlag() {
		this.processFlag = false;
	}
	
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
		return R.layout.a_province;
	}
	
	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		pullListView = (PullToRefreshListView) findViewById(R.id.a_province_list);
	}
	
	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		topText.setText("选择省份");
		spUtil = new SharedPreferencesUtil(this);
		addressTime = spUtil.readStringValue("address_time","");
		positionFacde = FacadeFactory.getPositionFacade(apiHandler);
		adapter = new AAdapter(this);
		pullListView.setAdapter(adapter);

		// Rows come from the local database first, so the screen shows the last saved list before
		// any server reply arrives.
		provinceInfos = AddressDBManage.getInstance().getAddressInfo();
		initAddress(provinceInfos);
		
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				if(processFlag){
					setProcessFlag();
					Intent intent = new Intent(ChooseProvinceActivity.this,ChooseCityActivity.class);
					// Position is reduced by one before indexing, so position 1 sends entry 0's
					// province under the "text" key the city screen reads.
					intent.putExtra("text", provinceInfos.get(position-1).getProvince());
					Bundle bundle = new Bundle();
					// Passes the full list, which the city and district screens reuse in turn.
					bundle.putSerializable("list", (Serializable)provinceInfos);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					new TimeThread().start();
				}
			}
		});
		// Called last, after the facade and adapter exist, because MyTask uses positionFacde and
		// the replies update the adapter.
		getTask();
	}
	
	private class TimeThread extends  Thread  {
		public void run(){
		    try{
				sleep(1000);
				processFlag=true;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A null or empty list leaves the adapter untouched, so an empty database shows no rows until
	 * a download succeeds.
	 */
	private void initAddress(List<AddressInfo> provinceInfos){
		if(provinceInfos!=null&&provinceInfos.size()>0){
			String [] list =new String[provinceInfos.size()];
			for (int i = 0; i < provinceInfos.size(); i++) {
				list[i]=provinceInfos.get(i).getProvince();
			}
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case 65556: // 判断是否已更新小区
					IsVillageUpdateResponseEntity isVillageUpdateResponseEntity = (IsVillageUpdateResponseEntity) msg.obj;
					if (isVillageUpdateResponseEntity != null ) {
						// Only the exact text "yes" starts the full download; any other value or a
						// null reply keeps the database data already shown.
						if("yes".equals(isVillageUpdateResponseEntity.getUpdate())){
							positionFacde.GetAllAddress();
						}						
					}
					break;
				case 65565: // 获取所有地址
					GetAllAddressResponseEntity getAllAddressResponseEntity = (GetAllAddressResponseEntity) msg.obj;
					if (getAllAddressResponseEntity != null && getAllAddressResponseEntity.getPagedatas()!=null
							&& getAllAddressResponseEntity.getPagedatas().size() > 0) {
						
						// Replaces the list and the rows at once, so taps after this point forward
						// the downloaded data.
						provinceInfos =getAllAddressResponseEntity.getPagedatas();
						
						String [] list =new String[provinceInfos.size()];
						for (int i = 0; i < provinceInfos.size(); i++) {
							list[i]=provinceInfos.get(i).getProvince();
						}
						adapter.setList(list);
						adapter.notifyDataSetChanged();
						
						//保存address数据  将之前数据删除  在数据库中添加新拿到的数据
						AddressDBManage.getInstance().delAddressPackagesInfo();
						AddressDBManage.getInstance().batchInsertAddressInfo(provinceInfos);
						//保存address时间，排序之后拿到最高一项的recordtime拿去用
						List<AddressInfo> sortedInfos = new ArrayList<AddressInfo>(provinceInfos);
						// Compares recordtime as text in descending order, with a "0" appended to
						// both sides; for "1500" and "1600" it compares "16000" with "15000", so
						// "1600" sorts first.
						Collections.sort(sortedInfos, new Comparator<AddressInfo>() {
							@Override
							public int compare(AddressInfo lhs, AddressInfo rhs) {
								String left = String.valueOf(rhs.getRecordtime())+0;
								String right = String.valueOf(lhs.getRecordtime())+0;
								return left.compareTo(right);
							}
						});
						//保存address数据的时间标识
						spUtil.saveStringValue("address_time", sortedInfos.get(0).getRecordtime());
					}
					break;
				case 65558: // 获取省份
					GetProvinceResponseEntity provinceResponseEntity = (GetProvinceResponseEntity) msg.obj;
					if (provinceResponseEntity != null && provinceResponseEntity.getPagedatas()!=null
							&& provinceResponseEntity.getPagedatas().size() > 0) {
						// Replaces the list and rows with a province-only reply when one arrives;
						// an empty or null reply is ignored.
						provinceInfos = provinceResponseEntity.getPagedatas();
						String [] list =new String [provinceInfos.size()];
						for (int i = 0; i < provinceInfos.size(); i++) {
							list[i]=provinceInfos.get(i).getProvince();
						}
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
	};
			
	public void getTask() {
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... values) {
			// Runs off the UI thread and sends the marker read in initData, so a marker saved
			// later in this session applies only from the next initData.
			positionFacde.IsVillageUpdate(addressTime);
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
