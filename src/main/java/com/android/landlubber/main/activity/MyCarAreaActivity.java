/*
 * Lets the user pick an area within the village passed in as "addressInfo", then opens
 * CarMapActivity with the chosen AreaInfo. On start a background task asks whether areas changed
 * since the stored "area_time". That reply arrives as 65555 and either reads names from the local
 * area table or requests fresh areas. Fresh areas arrive as 65562, replace the table and update
 * "area_time". list and areaInfos share indexes, and position picks from areaInfos on save.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.AreaInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.position.GetAreaResponseEntity;
import com.android.landlubber.component.http.response.position.IsAreaUpdateResponseEntity;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.main.popupwindow.CarAreaPopupWindow;

import java.util.List;

/**
 * 选择区域
 * 
 */
public class MyCarAreaActivity extends BaseActivity {
	private LinearLayout backLayout;
	private LinearLayout area_layout;
	private TextView topText;
	private TextView areaText;
	private Button saveBtn;

	private Intent lastIntent;
	private List<AreaInfo> areaInfos;
	/** 区域 */
	private CarAreaPopupWindow popupWindow;
	private SharedPreferencesUtil spUtil;
	private PositionFacde positionFacde;
	private String recordtime;
	private AddressInfo addressInfo;
	/**
	 * Area names for the popup, index-aligned with areaInfos. It stays null until one of the two
	 * replies fills it.
	 */
	private String []list;

	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				// 区域是否有更新
				case 65555:
					IsAreaUpdateResponseEntity isEntity=(IsAreaUpdateResponseEntity) msg.obj;
					if(isEntity!=null){
						// "yes" fetches areas for the village from the server, and the reply comes
						// back as 65562, as does a local area table that holds another village's
						// areas (it keeps the village fetched last only). Otherwise the list is
						// built from the local area table.
						areaInfos = AddressDBManage.getInstance().getAreaInfo();
						if("yes".equals(isEntity.getUpdate()) || areaInfos.isEmpty() || !addressInfo.getVillage_id().equals(areaInfos.get(0).getVillage_id())){
							positionFacde.GetArea(addressInfo.getVillage_id());
						}else{
							// Reaching here means the table is non-empty and belongs to this
							// village. Names are copied in table order, so list[i] names
							// areaInfos.get(i).
							list = new String[areaInfos.size()];
							for (int i = 0; i < areaInfos.size(); i++){
								list[i] = areaInfos.get(i).getName();
							}
						}
					}
					break;
				// 获取区域
				case 65562:
					GetAreaResponseEntity entity = (GetAreaResponseEntity) msg.obj;
					// A null or empty server reply leaves list, the table and "area_time" as they
					// were.
					if (entity != null && entity.getPagedatas()!=null &&entity.getPagedatas().size() > 0) {
						areaInfos = entity.getPagedatas();
						list = new String[areaInfos.size()];
						for (int i = 0; i < areaInfos.size(); i++){
							list[i] = areaInfos.get(i).getName();
						}
						// Delete then batch insert replaces the whole table with this village's
						// areas. The first item's recordtime becomes the value sent by the next
						// IsAreaUpdate.
						AddressDBManage.getInstance().delAreaInfo();
						AddressDBManage.getInstance().batchInsertAreaInfo(areaInfos);
						spUtil.saveStringValue("area_time", areaInfos.get(0).getRecordtime());
					}
					break;
			}
		}
	};

	/**
	 * Index into areaInfos of the chosen area; it is 0 until setPosition is called.
	 */
	private int position;
	public void setPosition(int position){
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_top_layout_back:
				finish();
				break;
			case R.id.area_layout:
				showChooseAreaPopup();
				break;
			case R.id.area_text:
				showChooseAreaPopup();
				break;
			case R.id.save:
				// Saving is allowed once areaText has any text; CarAreaPopupWindow receives
				// areaText, so the pick shows up there.
				if(isCanSave()){
					Intent intent =new Intent(MyCarAreaActivity.this,CarMapActivity.class);
					intent.putExtra("list", areaInfos.get(position));
					startActivity(intent);
				}else{
					T.showShort(MyCarAreaActivity.this, "请选择区域");
				}
				break;
			default:
				break;
		}
	}
	private boolean isCanSave(){
		return !StringUtil.isNullOrEmpty(areaText.getText().toString());
	}
	@Override
	public int getLayoutId() {
		return R.layout.add_car_position_area;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		area_layout=(LinearLayout) findViewById(R.id.area_layout);
		topText=(TextView) findViewById(R.id.base_top_layout_text);
		areaText=(TextView) findViewById(R.id.area_text);
		saveBtn=(Button) findViewById(R.id.save);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		area_layout.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		lastIntent=getIntent();
		addressInfo=(AddressInfo)lastIntent.getSerializableExtra("addressInfo");
		topText.setText("选择区域");
		spUtil=new SharedPreferencesUtil(this);
		// An empty string when areas were never fetched; it is sent as-is to IsAreaUpdate.
		recordtime = spUtil.readStringValue("area_time", "");
		positionFacde = FacadeFactory.getPositionFacade(apiHandler);
		getTask();
	}
	public void getTask (){
		new MyTask().execute();
	}
	public class MyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			positionFacde.IsAreaUpdate(recordtime);
			return null;
		}
	}
	private void showChooseAreaPopup() {
		// A new popup is built on each open from the current list, so it shows whatever the last
		// reply produced.
		popupWindow = new CarAreaPopupWindow(this, areaText,list,area_layout);
		popupWindow.showAsDropDown(areaText);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
