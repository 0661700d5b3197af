/*
 * Collects a new car's plate, brand and optional colour, checks them and sends them through
 * CarFacade; the reply comes back on apiHandler. The plate is the province prefix chosen in a
 * popup joined to the typed number. Brand and colour come back from BrandActivity and
 * MyCarColorActivity through onActivityResult. On a non-null reply, the MyCarActivity found two
 * steps back is reloaded. Then, if a CarWashActivity is on the stack, it gets the new car as its
 * chosen car, the car list is closed and so is this screen. initData also starts a background
 * brand-update check using the stored brand_time.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.AddMyCarResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.main.popupwindow.ChooseProvincePopupWindow;

public class AddMyCarActivity extends BaseActivity {
	private LinearLayout backLayout;
	private LinearLayout chooseProvinceLayout;
	private TextView topText;
	
	private LinearLayout view;
	private Button addCarBtn;
	private EditText inputCarNumber;
	private TextView inputCarBrand;
	private TextView carColor;
	private LinearLayout chooseColorLayout;
	private LinearLayout chooseBrandLayout;
	
	/**
	 * Stays "" unless the colour screen returns a value; isCanSave resets it to "" while the
	 * colour label still shows the optional placeholder.
	 */
	private String color="";
	private final int SELECT_COLOR = 1;
	private final int CHOOSE_BRAND = 2;
	/**
	 * Always "1" here; it is sent with the add request and copied into the CarInfo built by
	 * refreshCarWash.
	 */
	private String type = "1";
	/**
	 * Read from shared preferences in initData, with "" when nothing is stored.
	 */
	private String appuser_id;
	
	private ChooseProvincePopupWindow chooseProvincePopupWindow;
	private TextView provinceText;
	
	private CarFacade carFacde;
	private WaitView waitView;
	
	private SharedPreferencesUtil spUtil;
	
	/**
	 * Last brand record time saved by BrandActivity, sent to IsBrandUpdate so the server can
	 * compare it.
	 */
	private String brandTime;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		 case R.id.choose_province_layout:
			 showChooseProvincePopup(this);
			 break;
		 case R.id.province_text:
			 // The province label opens the same popup as its surrounding layout, so a tap on
			 // either works.
			 showChooseProvincePopup(this);
			 break;
		 case R.id.choose_brand_layout:
			 Intent brandIntent = new Intent(this, BrandActivity.class);
		     // The chosen brand comes back in onActivityResult under CHOOSE_BRAND as the "text"
		     // extra.
		     startActivityForResult(brandIntent, CHOOSE_BRAND);
			 break;
		 case R.id.add_car_color_layout:
			 Intent intent = new Intent(this, MyCarColorActivity.class);
		     startActivityForResult(intent, SELECT_COLOR);
			 break;
         case R.id.add_car_save:
        	 if(isCanSave()) {
        		 waitView.showWaitPop();
        		 // The plate is province text plus typed number, e.g. "A" and "12345" give
        		 // "A12345"; the wait popup stays up until apiHandler gets a reply.
        		 carFacde.AddMyCar(appuser_id, provinceText.getText().toString()+inputCarNumber.getText().toString(), inputCarBrand.getText().toString(), color, type);
        	 }
			 break;
		 case R.id.base_top_layout_back:
			 finish();
			 break;
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.add_my_car;
	}
	@Override
	public void initViews() {
		backLayout = (LinearLayout) this.findViewById(R.id.base_top_layout_back);
		chooseProvinceLayout = (LinearLayout) this.findViewById(R.id.choose_province_layout);
		topText = (TextView) this.findViewById(R.id.base_top_layout_text);
		provinceText = (TextView) this.findViewById(R.id.province_text);
		
		view=(LinearLayout)findViewById(R.id.add_my_car_layout);
		addCarBtn=(Button)findViewById(R.id.add_car_save);
		inputCarNumber=(EditText)findViewById(R.id.input_car_edittext);
		inputCarBrand=(TextView)findViewById(R.id.choose_car_brand);
		carColor=(TextView) findViewById(R.id.add_my_car_color);
		chooseColorLayout=(LinearLayout)findViewById(R.id.add_car_color_layout);
		chooseBrandLayout=(LinearLayout)findViewById(R.id.choose_brand_layout);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		chooseProvinceLayout.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		addCarBtn.setOnClickListener(this);
		chooseColorLayout.setOnClickListener(this);
		chooseBrandLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("添加车辆信息");
		waitView = new WaitView(this,true,false,"正在保存...");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id","");
		brandTime = spUtil.readStringValue("brand_time", "");
		// The facade is bound to apiHandler so its replies reach dispatchMessage; this must run
		// before getTask, whose task uses carFacde.
		carFacde = FacadeFactory.getCarFacade(apiHandler);
		getTask();
	}
	
	public void getTask(){
		// Each call starts a new task, so the IsBrandUpdate request runs off the UI thread.
		new MyTask().execute();
	}
	
	public class MyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			carFacde.IsBrandUpdate(brandTime);
			return null;
		}
	}
	
	private void showChooseProvincePopup(Activity context) {
		// A new popup is built on every tap and given provinceText, the view the plate prefix is
		// later read from.
		chooseProvincePopupWindow = new ChooseProvincePopupWindow(context,provinceText);
		chooseProvincePopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Rebuilds the car from the same fields the save sent. If a CarWashActivity is on the stack,
	 * it is handed this car as its choice. In both branches MyCarActivity is closed if present,
	 * and this screen finishes last.
	 */
	private void refreshCarWash(){
		CarInfo carInfo = new CarInfo();
		carInfo.setAppuser_id(appuser_id);
		carInfo.setCarnumber(provinceText.getText().toString()
				+ inputCarNumber.getText().toString());
		carInfo.setBrand(inputCarBrand.getText().toString());
		carInfo.setColor(color);
		carInfo.setType(type);
		
		Activity activity = ActivityStack.getInstance().getCarWashActivity();
		if (activity instanceof CarWashActivity) {
			CarWashActivity carWashActivity = (CarWashActivity) activity;
			carWashActivity.setChooseCar(carInfo);
			Activity carListActivity = ActivityStack.getInstance().getMyCarActivity();
			if (carListActivity instanceof MyCarActivity) {
				MyCarActivity myCarActivity = (MyCarActivity) carListActivity;
				myCarActivity.finish();
			}
		} else {
			Activity carListActivity = ActivityStack.getInstance().getMyCarActivity();
			if(carListActivity instanceof MyCarActivity){
				MyCarActivity myCarActivity = (MyCarActivity) carListActivity;
				myCarActivity.finish();
			}
		}					
		finish();
	}
	
	/**
	 * Checks run in order and only the first failure shows a toast. The number must be non-empty,
	 * then the brand must be non-empty and not the brand placeholder text. Only when both pass is
	 * the colour cleared for the placeholder and true returned.
	 */
	private boolean isCanSave(){
		boolean isCanSave = false;
		if(StringUtil.isNullOrEmpty(inputCarNumber.getText().toString())){
			T.showShort(this, "请输入车牌号码");
		}else if(StringUtil.isNullOrEmpty(inputCarBrand.getText().toString())
		         || inputCarBrand.getText().
		         toString().equals(getResources().getString(R.string.choose_car_brand))){
            T.showShort(this, "请输入车辆品牌");
		}else{
			if(this.carColor.getText().toString().equals(getResources().getString(R.string.optional))){
				color = "";
			}
			isCanSave = true;
		}
		return isCanSave;
	}
		
	/**
	 * Replies from carFacde arrive here; each handled case dismisses the wait popup first so it
	 * never stays up after an answer.
	 */
	APIHandler apiHandler = new APIHandler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 65546:
			{
				waitView.dismiss();
				AddMyCarResponseEntity carResponseEntity = (AddMyCarResponseEntity)msg.obj;
				// A null payload only dismisses the popup and leaves the form open.
				if(carResponseEntity !=null){
					// If the activity found by getNextActivity(2) is the car list, it reloads its
					// data so the new car shows there.
					Activity activity = ActivityStack.getInstance().getNextActivity(2);
					if(activity instanceof MyCarActivity){
						MyCarActivity myCarActivity = (MyCarActivity) activity;
						myCarActivity.initData();
					}	
					refreshCarWash();
				}
			}
				break;
			// On -1 a timeout toast is shown and the form is kept, so the user can press save
			// again.
			case -1:
				waitView.dismiss();
				T.showShort(AddMyCarActivity.this,"网络连接超时");
				break;	
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SELECT_COLOR:
			// data is null when the picked screen closes without a result, e.g. BrandActivity's
			// back button; the earlier value is then kept.
			if (data != null) {
				// The returned colour text is both shown in the label and sent as the colour.
				color = data.getStringExtra("color");
				carColor.setText(color);
			}

			break;
		case CHOOSE_BRAND:
			if (data != null) {
				inputCarBrand.setText(data.getStringExtra("text"));
			}
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}	
}
