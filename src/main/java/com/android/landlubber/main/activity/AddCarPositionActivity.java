/*
 * Screen for adding a parking space: the user picks a 苑 of the village passed in the intent, types
 * a space number and saves. On start it asks the server in the background whether the 苑 list has
 * changed since the stored time. That reply, like every reply, comes back to apiHandler keyed by
 * message code. apiHandler either reuses the local database copy or fetches a fresh list, stores
 * it and records its greatest time. A successful save refreshes the parking-space and car-wash
 * screens beneath this one and then closes this screen.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.YuanInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.AddMyCarPositionResponseEntity;
import com.android.landlubber.component.http.response.position.GetYuanResponseEntity;
import com.android.landlubber.component.http.response.position.IsYuanUpdateResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.main.adapter.AddCarPositionPopupwindowAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddCarPositionActivity extends BaseActivity {
	private AddCarPositionPopupwindowAdapter adapter;
	private CarFacade carFacade;
	private SharedPreferencesUtil spUtil;
	private WaitView waitView;
	private LinearLayout backLayout;
	private RelativeLayout addCarLayout;
	private TextView topText,yuanText;
	private List<YuanInfo> yuanInfos;
	private Button saveBtn;
	private EditText yuanEditText;
	private Intent lastIntent;
	private AddressInfo addressInfo; 
	/**
	 * Names of the entries in yuanInfos, in the same order, shown in the drop-down list.
	 */
	private String[] list;
	private String appuser_id;
	/**
	 * Changed only by the list's item click handler.
	 */
	private int position=0;
	private PositionFacde positionFacde;
	/**
	 * Time of the last fetched 苑 list, read from preferences and sent with the update check.
	 */
	private String recordtime;
	private View layout;
	private ListView listView;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_car_layout:
			toggleYuanList();
			break;
		case R.id.yuan_text:
			toggleYuanList();
			break;
		case R.id.save:
			// position starts at 0 and indexes yuanInfos, so list and yuanInfos must stay in the
			// same order.
			if(isCanSave()){
			    waitView.showWaitPop();
			// The 苑 id and area both come from the entry at position. isCanSave passes only after
			// the label has left its prompt text, and the label changes only when a list item is
			// clicked, so yuanInfos is loaded by then.
			carFacade.AddCarPosition(appuser_id, addressInfo.getVillage_id(), yuanInfos.get(position).getYuan_id(), yuanEditText.getText().toString(),yuanInfos.get(position).getArea());
			}
			break;
		case R.id.base_top_layout_back:
			this.finish();
			break;	
		default:
			break;
		}

	}
	
	
	/**
	 * Shows a toast for the first missing field. An empty space number is checked first, then an
	 * unpicked 苑, which is detected by the label still showing its prompt text.
	 */
	private boolean isCanSave(){
		boolean b=false;
		if(StringUtil.isNullOrEmpty(yuanEditText.getText().toString())){
			T.showShort(this, "请填写车位号");
		}else if (yuanText.getText().toString().equals("请选择苑名")){
			T.showShort(this, "请选择苑名");
		}else{
			b=true;
		}
		
		return b;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.add_car_position;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		addCarLayout=(RelativeLayout) findViewById(R.id.add_car_layout);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		yuanText=(TextView) findViewById(R.id.yuan_text);
		saveBtn=(Button) findViewById(R.id.save);
		yuanEditText=(EditText) findViewById(R.id.yuan_editext);
		layout = (View) findViewById(R.id.rl_bg);
		listView=(ListView) findViewById(R.id.add_car_position_listview);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		addCarLayout.setOnClickListener(this);
		yuanText.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("新增车位信息");
		waitView = new WaitView(this, true, false, "正在保存...");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id=spUtil.readStringValue("appuser_id", "");
		recordtime=spUtil.readStringValue("yuan_time", "");
		lastIntent =getIntent();
		addressInfo =(AddressInfo) lastIntent.getSerializableExtra("addressInfo");
		// Both facades post their replies to apiHandler, so every reply is handled in its
		// dispatchMessage.
		carFacade=FacadeFactory.getCarFacade(apiHandler);
		positionFacde=FacadeFactory.getPositionFacade(apiHandler);
		// Started after recordtime and addressInfo are set, because the request and its reply
		// handler use them.
		getTask();
		
	}
	
	public void getTask(){
	      new MyTask().execute();
	}
	
	public class MyTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread. The reply is handled later in apiHandler as an
			// IsYuanUpdateResponseEntity.
			positionFacde.IsYuanUpdate(recordtime);
			return null;
		}
		
	}
	
	private void initListView(){
		// Tapping the background hides an open list and does nothing when the list is already
		// hidden.
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listView.getVisibility()==View.VISIBLE){
					listView.setVisibility(View.GONE);
				}
				
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The clicked row index sets both the label and position, which relies on list and
				// yuanInfos sharing one order.
				yuanText.setText(list[position]);
				setPosition(position);
				listView.setVisibility(View.GONE);
				
			}
		});
		// A new adapter is set on each rebuild, so the view shows the latest names.
		adapter=new AddCarPositionPopupwindowAdapter(this, list);
		listView.setAdapter(adapter);
		
	}
	
	private void toggleYuanList(){
		if(listView.getVisibility()==View.VISIBLE){
			listView.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	private void refreshCarWash(){
		
		// If the screen directly below is the car-wash screen, it receives the choice as
		// "name:number". In either case a MyCarPositionActivity two levels down is closed before
		// this screen finishes.
		Activity nextActivity1 = ActivityStack.getInstance().getNextActivity(1);
		if(nextActivity1 instanceof CarWashActivity){
			CarWashActivity carWashActivity = (CarWashActivity)nextActivity1;
			carWashActivity.setChooseCarPositionText(yuanText.getText().toString()+":"+yuanEditText.getText().toString(), 1);
			Activity nextActivity2 = ActivityStack.getInstance().getNextActivity(2);
			if(nextActivity2 instanceof MyCarPositionActivity){
				MyCarPositionActivity myCarPositionActivity = (MyCarPositionActivity)nextActivity2;
				myCarPositionActivity.finish();
			}
		}else{
			Activity nextActivity2 = ActivityStack.getInstance().getNextActivity(2);
			if(nextActivity2 instanceof MyCarPositionActivity){
				MyCarPositionActivity myCarPositionActivity = (MyCarPositionActivity)nextActivity2;
				myCarPositionActivity.finish();
			}
		}
		finish();
	}
	
	 APIHandler apiHandler = new APIHandler() {
		public void dispatchMessage(Message msg) {
			// Codes are told apart by the entity each carries: 65557 update check, 65563 苑 list,
			// 65566 save result, and -1 from ServiceHandler.runbackException for any failed
			// request.
			switch (msg.what) {
			case 65557:
				IsYuanUpdateResponseEntity isEntity=(IsYuanUpdateResponseEntity) msg.obj;
				if (isEntity != null) {
					// Only the exact string "yes" triggers a refetch, or a local copy that holds
					// the 苑 of another village (it keeps the village fetched last only).
					yuanInfos = AddressDBManage.getInstance().getYuanInfo();
					// Example: an update value of "no", with a saved list whose first entry
					// belongs to this village, reuses the saved list and sends no request.
					if("yes".equals(isEntity.getUpdate()) || yuanInfos.isEmpty() || !addressInfo.getVillage_id().equals(yuanInfos.get(0).getVillage_id())){
						positionFacde.GetYuan(addressInfo.getVillage_id());
					}else{
						list=new String[yuanInfos.size()];
						for (int i = 0; i < yuanInfos.size(); i++) {
							list[i]=yuanInfos.get(i).getName();
						}
						initListView();
					}
				}
				break;
			case 65563:
				GetYuanResponseEntity entity=(GetYuanResponseEntity) msg.obj;
				if (entity != null) {
					// A null or empty list leaves the saved copy and yuan_time unchanged, and no
					// drop-down is built.
					if(entity.getPagedatas()!=null && entity.getPagedatas().size()>0){
					yuanInfos=entity.getPagedatas();
					AddressDBManage.getInstance().delYuanInfo();
					AddressDBManage.getInstance().batchInsertYuanInfo(yuanInfos);
					// Sorts by recordtime as strings in descending order, because rhs is compared
					// against lhs, with a 0 appended to both. For example, "0215" sorts before
					// "0102", so index 0 holds the greatest time.
					Collections.sort(yuanInfos, new Comparator<YuanInfo>() {
						@Override
						public int compare(YuanInfo lhs, YuanInfo rhs) {
							String left =new StringBuilder(String.valueOf(rhs.getRecordtime())).append(0).toString();
							String right =new StringBuilder(String.valueOf(lhs.getRecordtime())).append(0).toString();
							return left.compareTo(right);
						}
					});
					// names are taken after sorting so list positions match yuanInfos
					list=new String[yuanInfos.size()];
					for (int i = 0; i < yuanInfos.size(); i++) {
						list[i]=yuanInfos.get(i).getName();
					}
					initListView();
					// Becomes the reference time for the next update check.
					spUtil.saveStringValue("yuan_time", yuanInfos.get(0).getRecordtime());
				  }
				}
				break;
		    case 65566:
		    	waitView.dismiss();
		    	AddMyCarPositionResponseEntity positionEntity=(AddMyCarPositionResponseEntity) msg.obj;
		    	if(positionEntity != null){
		    		// The MyCarPositionActivity under the wash screen (two levels down) or under
		    		// the Me tab (one level down) is refreshed. A null response only dismisses the
		    		// wait view and keeps this screen open.
		    		Activity parentActivity2 = ActivityStack.getInstance().getNextActivity(2);
		    		// These refreshes run before refreshCarWash, which may then close the screen
		    		// two levels down.
		    		if(parentActivity2 instanceof MyCarPositionActivity){
		    			MyCarPositionActivity myCarAc = (MyCarPositionActivity)parentActivity2;
		    			myCarAc.initData();
		    		}
		    		
		    		Activity parentActivity = ActivityStack.getInstance().getNextActivity(1);
		    		if(parentActivity instanceof MyCarPositionActivity){
		    			MyCarPositionActivity myCarAc = (MyCarPositionActivity)parentActivity;
		    			myCarAc.initData();
		    		}
		    		refreshCarWash();
		    	}
				break;	
			// Every failed request reports -1, so a failed update check also shows this timeout
			// toast.
			case -1:
				waitView.dismiss();
				T.showShort(AddCarPositionActivity.this, "网络连接超时");
				break;	
			}
		}
	};
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	
}
