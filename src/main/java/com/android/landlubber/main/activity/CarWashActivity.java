/*
 * Runs the booking screen for an at-home car wash: the user picks a car, an address, a parking
 * position, a time slot, a wash package with an optional extra and a coupon, and the screen turns
 * these into an order. Remote calls go through the car, order and wallet facades, and their
 * replies are handled in apiHandler, switched on msg.what. Choices made on other screens come back
 * through onActivityResult by request code. Prices live only as "￥"-prefixed integer text in
 * carWashPackagePrice, payMoney and discountMoney, and the text watcher, the checkbox listener and
 * the coupon result all recompute them from that text. Paying runs isCanPay, then the
 * unconfirmed-order check, then submitOrder, which either saves the order at once or hands it to
 * PayActivity.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.bean.CleanPackagesInfo;
import com.android.landlubber.component.bean.CleanTimeInfo;
import com.android.landlubber.component.bean.MyAcountInfo;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.bean.VoucharInfo;
import com.android.landlubber.component.database.AddressDBManage;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetCleanPackagesResponseEntity;
import com.android.landlubber.component.http.response.car.GetCleanTimeResponseEntity;
import com.android.landlubber.component.http.response.car.IsCleanPacagesUpdateResponseEntity;
import com.android.landlubber.component.http.response.my.GetMyWalletResponseEntity;
import com.android.landlubber.component.http.response.order.HasUnConfirmResponseEntity;
import com.android.landlubber.component.http.response.order.SaveOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.popupwindow.CarPositionPopupWindow;
import com.android.landlubber.my.activity.VoucherActivity;

import java.io.Serializable;
import java.util.List;

public class CarWashActivity extends BaseActivity {

    /**
     * Request codes for the car and time pickers. The payment and coupon screens use the literal
     * codes 9 and 14, and onActivityResult switches on all four.
     */
    private final int CHOOSE_CAR=1,CHOOSE_TIME=2;
    private CarFacade carFacde;
    private OrderFacde orderFacde;
    private MyFacde myFacde;
    private LinearLayout backLayout;
    private RelativeLayout carWashPhoneLayout,chooseCarLayout,chooseAddressLayout,carWashPositionLayout,voucherLayout,carWashTimeLayout;
    private LinearLayout you_hui_layout;
    private TextView topText,chooseCarText,chooseAddressText, chooseCarPositionText,phoneText,car_wash_date_text;
    private TextView carWashPackagePrice,carWashPackageName,carWashContent,car_wash_text;
    private TextView carWashExtraPrice;
    private CheckBox carWashExtra;
    private TextView carWashTimeText,payMoney,discountMoney;
    private EditText leaveMessage;//留言
    private Button payBtn;
    private WaitView waitView;
    private SharedPreferencesUtil spUtil;
	private AddressInfo addressInfo;
    /**
     * bookTime is the date the order is saved with, derived in onActivityResult from the picker's
     * day extra. bookDate is only shown. appuser_id comes from preferences and is empty when no
     * user id is stored.
     */
    private String bookTime,bookDate,appuser_id;//预约时间
    private CleanPackagesInfo cleanPackagesInfo;
    
    private UserInfo userInfo;
    private CarInfo carInfo;
    /**
     * Cached wallet reply. Once it is set, the coupon row opens the picker without fetching the
     * wallet again.
     */
    private MyAcountInfo myAcountInfo;
    private String carNumber;
    private String color = "";
    private String brand = "";
    /**
     * Price of the chosen time slot, when the picker returns one. Empty or null means the package
     * price applies, and the checkbox listener checks it first.
     */
    private String myPrice;
    /**
     * Coupon id sent with the order. It is set when a coupon is chosen and reset to empty when it
     * is removed.
     */
    private String cashcoupon_id;
    /**
     * Record time of the locally stored package, read from the clean_packages preference and sent
     * to the update check. The package reply writes the new record time back to that preference.
     */
    private String cleanPackages;
    private String cleantime_id;
    private List<CleanTimeInfo> infos,newInfos1,newInfos2;
	private CarPositionPopupWindow carPositionPopupWindow;
    /**
     * Coupons from the wallet reply; lastPosition and result index into this list.
     */
    List<VoucharInfo> voucharInfosl;
    /**
     * Last value returned by the coupon picker: a value above -1 picks a coupon, and -2 asks to
     * remove the current one.
     */
    int result=-1;
    /**
     * Index of the applied coupon, or -1 when none is applied. It is also passed to the picker as
     * its position extra.
     */
    private int lastPosition=-1;
	/**
	 * Open flags for the two slot groups from the time reply. Each is false only when its close
	 * field equals "关".
	 */
	private boolean isOpen1;
	private boolean isOpen2;
    
    @Override
    public void onClick(View v) {

        // Logged in means a non-empty login_phone preference. Without it, only the back and phone
        // rows work, and any other click shows a login prompt.
        if (!StringUtil.isNullOrEmpty(spUtil.readStringValue("login_phone", ""))) {
        	switch (v.getId()) {
        	case R.id.base_top_layout_back:
        		finish();
        		break;
        	case R.id.car_wash_phone_layout:
        		Utils.startActivity(CarWashActivity.this, LoginAcitvity.class);
        		break;
        	case R.id.choose_car_layout:
        		Intent chooseCarIntent = new Intent(CarWashActivity.this,MyCarActivity.class);
            	startActivityForResult(chooseCarIntent, CHOOSE_CAR);
        		break;
        	case R.id.choose_address_layout:
        		Utils.startActivity(CarWashActivity.this, ChooseProvinceActivity.class);
        		break;
        	case R.id.car_wash_position_layout:
        		// The popup needs a real address: the text must be non-empty and not the
        		// placeholder string. The popup is built from addressInfo, the record matched to
        		// that address.
        		if(!StringUtil.isNullOrEmpty(chooseAddressText.getText().toString())&&!chooseAddressText.getText().toString().equals(getResources().getString(R.string.choose_address))){
        			carPositionPopupWindow = new CarPositionPopupWindow(CarWashActivity.this,addressInfo);
        			carPositionPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        		}else{
        			T.showShort(CarWashActivity.this, "请先选择地址");
        		}
        		break;
        	case R.id.car_wash_time_layout:
        		// Slots are fetched each time the row is tapped. The time reply dismisses the wait
        		// view and opens CleanTimePickActivity.
        		waitView.showWaitPop();
        		carFacde.GetCleanTime();
        		break;
        	case R.id.voucher_layout:
        		// The wallet is fetched only while no wallet reply is cached, and that reply then
        		// opens the picker.
        		if (myAcountInfo != null) {
        			startVoucherChoose();
        		} else {
        			myFacde.GetMyWallet(appuser_id);
        		}
        		
        		break;
        	case R.id.pay_btn:
        		if (isCanPay()) {
        			waitView.showWaitPop();
            		// Asks the server about existing unconfirmed orders for this car and slot
            		// before anything is built. The reply handler either shows a message or
            		// continues to submitOrder().
            		orderFacde.HasUnConfirm(appuser_id, carNumber,bookTime,cleantime_id,carWashTimeText.getText().toString());
        		}
        		
        		break;
        	default:
        		break;
        	}
        }else {
        	switch (v.getId()) {
        	case R.id.base_top_layout_back:
        		finish();
        		break;
        	case R.id.car_wash_phone_layout:
        		Utils.startActivity(CarWashActivity.this, LoginAcitvity.class);
        		break;
        	default :
        		T.showShort(CarWashActivity.this, "请先登录");
        		break;
        		
        	}
        }
        
	}
    /**
     * Checks time, car, address, then package, in that order, and shows a toast for the first one
     * missing. A row still showing its placeholder string counts as unset. Returns true only when
     * all four pass.
     */
    private boolean isCanPay() {
    	boolean isCan = false;
		if(StringUtil.isNullOrEmpty(carWashTimeText.getText().toString())||carWashTimeText.getText().toString().equals(getResources().getString(R.string.car_wash_time))){
			T.showShort(CarWashActivity.this, "请选择清洗时间");
		}else
		if(StringUtil.isNullOrEmpty(chooseCarText.getText().toString())||chooseCarText.getText().toString().equals(getResources().getString(R.string.choose_car))){
			T.showShort(CarWashActivity.this, "请选择清洗车辆");
		}else
		if(StringUtil.isNullOrEmpty(chooseAddressText.getText().toString())||chooseAddressText.getText().toString().equals(getResources().getString(R.string.choose_address))){
			T.showShort(CarWashActivity.this, "请选择清洗地址");
		}else
		if(cleanPackagesInfo==null){
			// The order is saved with the package's name, so there is none to save before it is loaded.
			T.showShort(CarWashActivity.this, "初始化套餐中");
		}else {
			isCan = true;
		}
		return isCan;
	}
	@Override
    public int getLayoutId() {
        return R.layout.car_wash;
    }

    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
        you_hui_layout = (LinearLayout) findViewById(R.id.you_hui_layout);

        topText = (TextView) findViewById(R.id.base_top_layout_text);
        carWashPhoneLayout= (RelativeLayout)this.findViewById(R.id.car_wash_phone_layout);
        chooseCarLayout= (RelativeLayout)this.findViewById(R.id.choose_car_layout);
        chooseAddressLayout= (RelativeLayout)this.findViewById(R.id.choose_address_layout);
        carWashPositionLayout= (RelativeLayout)this.findViewById(R.id.car_wash_position_layout);
        carWashTimeLayout= (RelativeLayout)this.findViewById(R.id.car_wash_time_layout);
        leaveMessage= (EditText)this.findViewById(R.id.leave_message_edittext);
        voucherLayout = (RelativeLayout) this.findViewById(R.id.voucher_layout);
        payBtn = (Button)this.findViewById(R.id.pay_btn);
        payMoney = (TextView) this.findViewById(R.id.how_money);
        discountMoney = (TextView) this.findViewById(R.id.discount_money);

        phoneText = (TextView) this.findViewById(R.id.car_wash_phone);
        carWashPackagePrice = (TextView) this.findViewById(R.id.car_wash_money);
        carWashPackageName = (TextView) this.findViewById(R.id.car_wash_package_name);
        carWashContent = (TextView) this.findViewById(R.id.car_wash_content);
        carWashExtra=(CheckBox) findViewById(R.id.car_wash_extra);
        carWashExtraPrice=(TextView) findViewById(R.id.car_wash_extraprice);
        chooseCarText = (TextView) this.findViewById(R.id.choose_car_text);
        carWashTimeText=(TextView) findViewById(R.id.car_wash_time_text);
        chooseAddressText = (TextView) this.findViewById(R.id.choose_address_text);
        chooseCarPositionText = (TextView) this.findViewById(R.id.choose_car_position_text);
        car_wash_text = (TextView) this.findViewById(R.id.car_wash_text);
        car_wash_date_text = (TextView) this.findViewById(R.id.car_wash_date_text);

    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(this);
        carWashPhoneLayout.setOnClickListener(this);
        chooseCarLayout.setOnClickListener(this);
        chooseAddressLayout.setOnClickListener(this);
        carWashPositionLayout.setOnClickListener(this);
        carWashTimeLayout.setOnClickListener(this);
        voucherLayout.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        
        // Recomputes the total whenever the package price text changes, which happens in
        // initCleanPages and after a time slot is chosen.
        carWashPackagePrice.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				int text;
				if(carWashExtra.isChecked()){
					// The price text must be "￥" followed by an integer, or Integer.valueOf
					// throws. Example: "￥30" with the extra ticked and an extra price of 10 gives
					// 40, shown as "￥40".
					text = Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""))+Integer.valueOf(cleanPackagesInfo.getExtraprice());
				}else{
					text = Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""));
				}
				payMoney.setText("￥"+String.valueOf(text));
				// A non-empty discount means a coupon is applied, so the discounted price is
				// redone with the coupon at lastPosition and floored at zero. For example, 40 less
				// a 15 coupon shows "￥25", and 40 less a 50 coupon shows "￥0".
				if(!StringUtil.isNullOrEmpty(discountMoney.getText().toString())){
					int price;
					if(carWashExtra.isChecked()){
							price = Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""))+Integer.valueOf(cleanPackagesInfo.getExtraprice()) - Integer.valueOf(voucharInfosl.get(lastPosition).getCashcoupon());
						}else{
							price = Integer.valueOf(payMoney.getText().toString().replace("￥", ""))-Integer.valueOf(voucharInfosl.get(lastPosition).getCashcoupon());
						}
						if(price<0){
							discountMoney.setText("￥0");
						}else{
							discountMoney.setText("￥"+price);
						}
				}	
			}
		});
        
        // Updates the total and any discount when the extra is ticked or cleared, starting from
        // the slot price when one was chosen.
        carWashExtra.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int packageprice;
				// The base price comes from myPrice, else from the package, else it is 0.
				if (!StringUtil.isNullOrEmpty(myPrice)) {
					packageprice = Integer.valueOf(myPrice);
				} else if (cleanPackagesInfo != null) {
					packageprice = Integer.valueOf(cleanPackagesInfo.getPackageprice());
				} else {
					// packages not loaded yet; the branches below request them
					packageprice = 0;
				}
				// Example with base 30, extra 10 and a coupon of 15: ticking shows "￥40" with a
				// discount of "￥25", and clearing shows "￥30" with "￥15".
				if(isChecked){
					if (cleanPackagesInfo != null) {
						int text = Integer.valueOf(packageprice)+Integer.valueOf(cleanPackagesInfo.getExtraprice());
						payMoney.setText("￥"+String.valueOf(text));
						if(!StringUtil.isNullOrEmpty(discountMoney.getText().toString())){
							int price;
							if(lastPosition!=-1){
								price = Integer.valueOf(packageprice) - Integer.valueOf(voucharInfosl.get(result).getCashcoupon())+Integer.valueOf(cleanPackagesInfo.getExtraprice());
							}else{
								price = Integer.valueOf(packageprice);
							}	
							if(price<0){
								discountMoney.setText("￥0");
							}else{
								discountMoney.setText("￥"+price);
							}
						}
						
					} else {
						// Without a loaded package there is no extra price, so only the update
						// check is sent. Its reply loads the package through initCleanPages, which
						// sets the total.
						carFacde.IsCleanPackagesUpdate(cleanPackages);
					}
					
					
				}else{
					if (cleanPackagesInfo != null) {
						int text = Integer.valueOf(packageprice);
						payMoney.setText("￥"+String.valueOf(text));
						if(!StringUtil.isNullOrEmpty(discountMoney.getText().toString())){
							int price;
							if(lastPosition!=-1){
								price = Integer.valueOf(packageprice) - Integer.valueOf(voucharInfosl.get(result).getCashcoupon());
							}else{
								price = Integer.valueOf(packageprice);
							}
							if(price<0){
								discountMoney.setText("￥0");
							}else{
								discountMoney.setText("￥"+price);
							}
						}
					} else {
						carFacde.IsCleanPackagesUpdate(cleanPackages);
					}
				}
			}
		});
    }

    @Override
    public void initData() {
        // The wait view is created before getTask so that the update check can show it.
        waitView = new WaitView(this,true,false,"正在加载中...");
        topText.setText("上门洗车");
        spUtil = new SharedPreferencesUtil(this);
        appuser_id = spUtil.readStringValue("appuser_id", "");
        // The facades report to apiHandler, a field set when the activity object is built, so it
        // exists before this runs.
        carFacde = FacadeFactory.getCarFacade(apiHandler);
        orderFacde = FacadeFactory.getOrderFacade(apiHandler);
        myFacde = FacadeFactory.getMyFacade(apiHandler);
        // The stored user and car are loaded only when a user id is stored. The address, position
        // and car rows are filled from them when present, and carNumber, color and brand hold the
        // values the order is sent with.
        if (!StringUtil.isNullOrEmpty(appuser_id)) {
        	userInfo = UserDBManage.getInstance().getUserInfo(appuser_id);
        	carInfo = CarDBManage.getInstance().getCarInfo(appuser_id);
        	if (userInfo != null) {
        		if(!StringUtil.isNullOrEmpty(userInfo.getAddress())){
        			chooseAddressText.setText(userInfo.getAddress());
        		}
        		if(!StringUtil.isNullOrEmpty(userInfo.getCar_position())){
        			chooseCarPositionText.setText(userInfo.getCar_position());
        		}
			}
        	if (carInfo != null) {
        		color = carInfo.getColor();
        		brand = carInfo.getBrand();
        		carNumber = carInfo.getCarnumber();
        		chooseCarText.setText(carInfo.getCarnumber()+" "+brand+" "+color);
			}
        	// The address lookup uses the text from index 9 on and runs only for text longer than
        	// 10 characters, so a 15-character address is looked up by its last 6 characters.
        	// Otherwise addressInfo stays null.
        	if(!StringUtil.isNullOrEmpty(chooseAddressText.getText().toString())&&!chooseAddressText.getText().toString().equals(getResources().getString(R.string.choose_address))&&chooseAddressText.getText().toString().length()>10){
        		addressInfo = AddressDBManage.getInstance().getAddressInfoByName(chooseAddressText.getText().toString().substring(9));
        	}
		}
        // Shows the locally stored package at once; getTask below then asks the server whether it
        // is current.
        cleanPackagesInfo =CarDBManage.getInstance().getCleanPackagesInfo();
        initCleanPages(cleanPackagesInfo);
        // A disabled phone row ignores clicks, so the login shortcut can be reached only when the
        // user is not logged in.
        if (!StringUtil.isNullOrEmpty(spUtil.readStringValue("login_phone", ""))) {
        	phoneText.setText(spUtil.readStringValue("login_phone", ""));
        	carWashPhoneLayout.setEnabled(false);
		}else {
			phoneText.setText("请先登录");
			carWashPhoneLayout.setEnabled(true);
		}
        spUtil = new SharedPreferencesUtil(this);
        // Must be read before getTask, which sends this value in the update check.
        cleanPackages=spUtil.readStringValue("clean_packages", "");
       getTask();
    }

    /**
     * Does nothing for a null package. Setting the price text also fires the text watcher, and the
     * explicit total below then sets payMoney again.
     */
    private void initCleanPages(CleanPackagesInfo cleanPackagesInfo) {
    	if (cleanPackagesInfo != null) {
    		carWashPackagePrice.setText("￥"+cleanPackagesInfo.getPackageprice());
            carWashPackageName.setText(cleanPackagesInfo.getPackagename());
            carWashContent.setText(cleanPackagesInfo.getComment());
            // With no extra, the extra row and checkbox are hidden but keep their space in the
            // layout.
            if(!StringUtil.isNullOrEmpty(cleanPackagesInfo.getExtra())){
            	car_wash_text.setText(cleanPackagesInfo.getExtra());
            	carWashExtraPrice.setText("￥"+cleanPackagesInfo.getExtraprice());
            }else{
            	car_wash_text.setVisibility(View.INVISIBLE);
            	carWashExtraPrice.setVisibility(View.INVISIBLE);
            	carWashExtra.setVisibility(View.INVISIBLE);
            }
            payMoney.setText("￥"+cleanPackagesInfo.getPackageprice());
            // A ticked extra stays in the total, as the checkbox listener adds it.
            if(carWashExtra.isChecked()){
            	payMoney.setText("￥"+(Integer.valueOf(cleanPackagesInfo.getPackageprice())+Integer.valueOf(cleanPackagesInfo.getExtraprice())));
            }
		}
	}
     /**
      * Shows the wait view and runs the update check on a background thread; the reply dismisses
      * the view.
      */
     public void getTask() {
			waitView.showWaitPop();
			new MyTask().execute();
	}
     /**
      * Only doInBackground does any work. There is no onPostExecute, because the result arrives
      * through apiHandler.
      */
     public class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			carFacde.IsCleanPackagesUpdate(cleanPackages);
			return null;
		}
	}
    
    /**
     * Every facade reply is handled here, switched on msg.what, with msg.obj cast to that reply's
     * entity. A value of -1 is treated as a network timeout and only shows a toast.
     */
    APIHandler apiHandler = new APIHandler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
            // Update-check reply: "yes" fetches the packages, and anything else reloads the stored
            // package. The wait view is dismissed before the package request, so that request runs
            // without it.
            case 65551:
            	waitView.dismiss();
                IsCleanPacagesUpdateResponseEntity packagesEntity = (IsCleanPacagesUpdateResponseEntity) msg.obj;
                if (packagesEntity != null) {
                    if ("yes".equals(packagesEntity.getUpdate())) {
                        carFacde.GetCleanPackages();
                    } else {
                        cleanPackagesInfo =CarDBManage.getInstance().getCleanPackagesInfo();
                        initCleanPages(cleanPackagesInfo);
                    }
                }
                break;

            case 65552:
            	waitView.dismiss();
                GetCleanPackagesResponseEntity getPackagesEntity = (GetCleanPackagesResponseEntity) msg.obj;
                // The new package replaces the stored one, and its record time is saved as
                // clean_packages for the next update check.
                if (getPackagesEntity != null&&getPackagesEntity.getPagedatas() != null&&getPackagesEntity.getPagedatas().size()>0) {
                    // Only the first package is used.
                    cleanPackagesInfo = getPackagesEntity.getPagedatas().get(0);
                    initCleanPages(cleanPackagesInfo);
                    spUtil.saveStringValue("clean_packages", cleanPackagesInfo.getRecordtime());
                    CarDBManage.getInstance().delCleanPackagesInfo();
                    CarDBManage.getInstance().replace(cleanPackagesInfo);
                }
                break;
                
            case 65581:
            	// The wallet is kept only when it carries a coupon list, and the picker then opens
            	// straight away. No wait view was shown for this call, so none is dismissed.
            	GetMyWalletResponseEntity getMyWalletEntity = (GetMyWalletResponseEntity) msg.obj;
                if (getMyWalletEntity != null&&getMyWalletEntity.getPagedatas() != null&&getMyWalletEntity.getPagedatas().getCashcoupon()!=null) {
                	myAcountInfo = getMyWalletEntity.getPagedatas();
                	voucharInfosl = myAcountInfo.getCashcoupon();
                	startVoucherChoose();
                }
                break;
            case 65554:
            	waitView.dismiss();
            	GetCleanTimeResponseEntity cleanTimeEntity = (GetCleanTimeResponseEntity) msg.obj;
            	// The slot lists are passed to CleanTimePickActivity in a bundle, and the picker's
            	// reply comes back under CHOOSE_TIME.
            	if (cleanTimeEntity != null&&cleanTimeEntity.getPagedatas()!= null) {
            		infos = cleanTimeEntity.getPagedatas();
            		newInfos1 = cleanTimeEntity.getNewpagedatas1();
                	newInfos2 = cleanTimeEntity.getNewpagedatas2();
                	if ("关".equals(cleanTimeEntity.getClose1())) {
                		isOpen1 = false;
                	}else {
                		isOpen1 = true;
                	}
                	if ("关".equals(cleanTimeEntity.getClose2())) {
                		isOpen2 = false;
                	}else {
                		isOpen2 = true;
                	}
                	Intent chooseTimeIntent = new Intent(CarWashActivity.this,CleanTimePickActivity.class);
                	Bundle bundle=new Bundle();
                    bundle.putSerializable("list", (Serializable) infos);
                    bundle.putSerializable("newlist1", (Serializable) newInfos1);
                    bundle.putSerializable("newlist2", (Serializable) newInfos2);
                    chooseTimeIntent.putExtra("bundle", bundle);
                    // The extras keyed isClose1 and isClose2 carry the open flags, which are true
                    // unless the reply said "关".
                    chooseTimeIntent.putExtra("isClose1", isOpen1);
                    chooseTimeIntent.putExtra("isClose2", isOpen2);
                    startActivityForResult(chooseTimeIntent, CHOOSE_TIME);
            	}
                break;
            case 65569:
                SaveOrderResponseEntity saveEntity = (SaveOrderResponseEntity) msg.obj;
                // After a direct save, the user's order_time is set from
                // DateUtil.getAfterDate("0") and written back. This local userInfo is a fresh read
                // from the database and shadows the field.
                if (saveEntity != null) {
                	UserInfo userInfo = UserDBManage.getInstance().getUserInfo(appuser_id);
                	userInfo.setOrder_time(DateUtil.getAfterDate("0"));
                	UserDBManage.getInstance().UpdateUserInfo(userInfo);
                    // The fragments are refreshed and the screen closes only when
                    // ActivityStack.getNextActivity(0) is a MainActivity; otherwise the screen
                    // stays open.
                    Activity activity = ActivityStack.getInstance().getNextActivity(0);
                    if (activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity)activity;
                        mainActivity.refreshOrderFragment();
                        mainActivity.refreshIndexFragment();
                        finish();
					} 
                }
                break;
            case 65586:
            	// Unconfirmed-order reply: a non-empty message is shown and stops the order.
            	// Otherwise a non-empty list means this car already has an order, and only an
            	// empty or missing list goes on to submitOrder.
            	HasUnConfirmResponseEntity hasEntity = (HasUnConfirmResponseEntity) msg.obj;
            	waitView.dismiss();
            	if (hasEntity != null) {
					if(!StringUtil.isNullOrEmpty(hasEntity.getMessage())){
						T.showShort(CarWashActivity.this, hasEntity.getMessage());
					}else {
						if (hasEntity.getPagedatas() != null && hasEntity.getPagedatas().size() > 0) {
							T.showShort(CarWashActivity.this, "该号码的车辆已下订单,请重新选择车辆");
							// Returning leaves dispatchMessage; the wait view was already
							// dismissed above.
							return;
						}
						submitOrder();
					}
				}
                break;

            case -1:
                waitView.dismiss();
                T.showShort(CarWashActivity.this, "网络连接超时");
                break;

            default:
                break;
            }
        };
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case CHOOSE_TIME:
        	// Time picker result: data carries the slot text, the date to show, the day extra used
        	// for bookTime, the slot id and an optional slot price.
        	if(data != null) {
        		carWashTimeText.setText(data.getStringExtra("data"));
        		bookDate = data.getStringExtra("date");
        		bookTime = DateUtil.getAfterDate(data.getStringExtra("day"));
        		car_wash_date_text.setText(bookDate + "  ");
        		cleantime_id = data.getStringExtra("cleantime_id");
        		myPrice = data.getStringExtra("price");
        		// A slot price replaces the package price and shows the you_hui_layout row. Either
        		// way the price text changes, so the text watcher redoes the total. Clearing
        		// myPrice makes the checkbox listener fall back to the package price.
        		if (!StringUtil.isNullOrEmpty(myPrice)) {
        			carWashPackagePrice.setText("￥"+myPrice);
        			you_hui_layout.setVisibility(View.VISIBLE);
        		} else {
        			carWashPackagePrice.setText("￥"+cleanPackagesInfo.getPackageprice());
        			myPrice = "";
        			you_hui_layout.setVisibility(View.GONE);
        		}
        		
        	}
        	break;
            // The car picker returns a serialized CarInfo under "list", and setChooseCar stores it
            // and updates the order fields.
            case CHOOSE_CAR:
                if(data != null) {
                    carInfo =(CarInfo)data.getSerializableExtra("list");
                    setChooseCar(carInfo);
                }
                break;
                
            // Payment screen result: only a result of 0 closes this screen, and a missing extra
            // counts as 1.
            case 9:
            	if(data != null) {
            		int result = data.getIntExtra("result", 1);
                    switch (result) {
                        case 0:
                            finish();
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Coupon picker result, which is -1 when the extra is missing.
            case 14:
                if(data != null) {
                    result  = data.getIntExtra("result", -1);
                    // A chosen coupon is subtracted from the current total and floored at zero;
                    // the total keeps its text but is struck through. Example: a total of "￥40"
                    // and a coupon of 15 show a discount of "￥25".
                    if(result>-1){
                    	int price =Integer.valueOf(payMoney.getText().toString().replace("￥", ""))-Integer.valueOf(voucharInfosl.get(result).getCashcoupon());
                    	if(price<0){
                    		discountMoney.setText("￥0");
                    	}else{
                    	discountMoney.setText("￥"+price);
                    	}
                    	payMoney.setText(payMoney.getText().toString());
                    	payMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    	payMoney.getPaint().setAntiAlias(true);//抗锯齿
                    	lastPosition = result;
                    	cashcoupon_id =voucharInfosl.get(lastPosition).getCashcoupon_id();
                    }else if(result==-2&&lastPosition>-1){
                    		int price;
                    		if(carWashExtra.isChecked()){
                    			price = Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""))+Integer.valueOf(cleanPackagesInfo.getExtraprice());
                    		}else{
                    			price = Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""));
                    		}
                        	discountMoney.setText("");
                        	payMoney.setText("￥"+String.valueOf(price));
                        	payMoney.getPaint().setFlags(0); //消除中划线
                        	payMoney.getPaint().setAntiAlias(true);//抗锯齿
                        	cashcoupon_id ="";
                        	lastPosition = -1;
                    }else if(lastPosition==-1){
                    	discountMoney.setText("");
                    	cashcoupon_id ="";
                    	payMoney.setText(payMoney.getText().toString());
                    	payMoney.getPaint().setFlags(0); //消除中划线
                    	payMoney.getPaint().setAntiAlias(true);//抗锯齿
                    }
                }
                break;
        }

    }
    
    /**
     * Amounts are the view texts without "￥". area is the part of the position text before the
     * first ":", so "B2:east" gives "B2", and text with no colon is used whole.
     */
    private void submitOrder() {
    	String payMoneyText = payMoney.getText().toString().replace("￥", "");
    	String discountMoneyText = discountMoney.getText().toString().replace("￥", "");
    	String area=chooseCarPositionText.getText().toString();
    	// A discount of exactly "0" means the coupon covers the whole price, so the order is saved
    	// at once through SaveOrder and its reply finishes the flow. Any other discount, or none,
    	// goes to PayActivity.
    	if ("0".equals(discountMoneyText)) {
    		String price;
    		if(!StringUtil.isNullOrEmpty(discountMoney.getText().toString())&&lastPosition!=-1){
    			price = discountMoneyText;
    			cashcoupon_id = myAcountInfo.getCashcoupon().get(lastPosition).getCashcoupon_id();
    		}else{
    			price = payMoneyText;
    		}
    		// The extra is sent as its shown name when ticked, else as "无". The same rule sets the
    		// OrderInfo extra below.
    		if(carWashExtra.isChecked()){
    			orderFacde.SaveOrder("", appuser_id, bookTime,"2", carWashTimeText.getText().toString(),leaveMessage.getText().toString(),carNumber, chooseAddressText.getText().toString()+chooseCarPositionText.getText().toString(), color,price, cleanPackagesInfo.getPackagename(), "", cashcoupon_id, brand,area.split(":")[0],cleantime_id,car_wash_text.getText().toString());
    		}else{
    			orderFacde.SaveOrder("", appuser_id, bookTime,"2", carWashTimeText.getText().toString(),leaveMessage.getText().toString(),carNumber, chooseAddressText.getText().toString()+chooseCarPositionText.getText().toString(), color,price, cleanPackagesInfo.getPackagename(), "", cashcoupon_id, brand,area.split(":")[0],cleantime_id,"无");
    		}
    		
    	} else {
    		// OrderInfo carries the booking to PayActivity with payWay 1, and its result returns
    		// under request code 9.
    		Intent intent = new Intent(CarWashActivity.this, PayActivity.class);
        	OrderInfo orderInfo = new OrderInfo();
        	orderInfo.setAppuser_id(appuser_id);
        	orderInfo.setBookdate(bookTime);
        	orderInfo.setMessage(leaveMessage.getText().toString());
        	orderInfo.setBooktime(carWashTimeText.getText().toString());
        	orderInfo.setCarno(carNumber);
        	orderInfo.setAddress(chooseAddressText.getText().toString()+chooseCarPositionText.getText().toString());
        	orderInfo.setBrand(brand);
        	orderInfo.setCarcolor(color);
        	orderInfo.setCleantime_id(cleantime_id);
        	orderInfo.setArea(area.split(":")[0]);
        	orderInfo.setPrice(payMoneyText);
        	orderInfo.setCleanpackage(cleanPackagesInfo.getPackagename());
        	intent.putExtra("payWay", 1);
        	intent.putExtra("list", orderInfo);
        	if(carWashExtra.isChecked()){
        		orderInfo.setExtra(car_wash_text.getText().toString());
        	}else{
        		orderInfo.setExtra("无");
        	}
        	// With a coupon applied, the discounted amount and the coupon id are sent and replace
        	// the order price; otherwise the full total is sent.
        	if(!StringUtil.isNullOrEmpty(discountMoney.getText().toString())&&lastPosition!=-1){
        		intent.putExtra("price", discountMoneyText);
        		intent.putExtra("cashcoupon_id", myAcountInfo.getCashcoupon().get(lastPosition).getCashcoupon_id());
        		orderInfo.setPrice(discountMoneyText);
            }else{
            	orderInfo.setPrice(payMoneyText);
            	intent.putExtra("price", payMoneyText);
            }
        	startActivityForResult(intent, 9);
		}
	}
    /**
     * Opens the coupon picker with the cached coupon list and the current lastPosition; the choice
     * returns under request code 14.
     */
    private void startVoucherChoose() {
        Intent intent = new Intent(CarWashActivity.this,VoucherActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("list", (Serializable) voucharInfosl);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isShow", true);
        intent.putExtra("position", lastPosition);
        startActivityForResult(intent, 14);
    }

    /**
     * Stamps the car with the current user id before inserting it, then copies its number, color
     * and brand into the fields the order is built from.
     */
    public void setChooseCar(CarInfo aCarInfo) {
    	aCarInfo.setAppuser_id(appuser_id);
    	CarDBManage.getInstance().insertCarInfo(aCarInfo);
        chooseCarText.setText(aCarInfo.getCarnumber()+"  "+aCarInfo.getBrand()+"  "+aCarInfo.getColor());
        carNumber= aCarInfo.getCarnumber();
        color= aCarInfo.getColor();
        brand = aCarInfo.getBrand();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Persists the address on userInfo, which initData sets only when appuser_id is non-empty and
     * the user exists in the database; without that record the address is only shown.
     */
    public void setChooseAddressText(String area,AddressInfo aAddressInfo) {
        chooseAddressText.setText(area);
        // addressInfo is what the position popup is built from.
        addressInfo = aAddressInfo;
        if (userInfo != null) {
        	userInfo.setAddress(area);
        	UserDBManage.getInstance().UpdateUserInfo(userInfo);
        }
    }

    /**
     * Only status 1 persists the position, when the user's record exists. Other values just update the text.
     */
    public void setChooseCarPositionText(String text,int status) {
        chooseCarPositionText.setText(text);
        if (status == 1 && userInfo != null) {
        	userInfo.setCar_position(text);
        	UserDBManage.getInstance().UpdateUserInfo(userInfo);
        	
		}
    }
}
