/*
 * Books a wash for a company car that the user pays for. The company car entry comes in the
 * launching intent. The wash package is loaded from the local database and refreshed from the
 * server, and the company's car list is fetched in the background. Prices are kept as "￥" text in
 * payMoney and discountMoney and recomputed from the package, the extra-item checkbox and the
 * chosen voucher. Server replies arrive through apiHandler, keyed by msg.what. Pay first checks
 * for an unconfirmed order; only then does submitOrder either save the order directly or hand it
 * to PayActivity.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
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
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.bean.CleanPackagesInfo;
import com.android.landlubber.component.bean.CompanyCarInfo;
import com.android.landlubber.component.bean.MyAcountInfo;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.bean.VoucharInfo;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetCleanPackagesResponseEntity;
import com.android.landlubber.component.http.response.car.IsCleanPacagesUpdateResponseEntity;
import com.android.landlubber.component.http.response.car.ListMyCarResponseEntity;
import com.android.landlubber.component.http.response.my.GetMyWalletResponseEntity;
import com.android.landlubber.component.http.response.order.HasUnConfirmResponseEntity;
import com.android.landlubber.component.http.response.order.SaveCompanyOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.popupwindow.CompanyPopupWindow;
import com.android.landlubber.my.activity.VoucherActivity;

import java.io.Serializable;
import java.util.List;

public class CompanyCarWashActivitySelfPay extends BaseActivity {
	/**
	 * Request code matched in onActivityResult, where the returned intent carries the plate text
	 * and the car colour.
	 */
	private final int CHOOSE_CAR = 1;
	private LinearLayout backLayout;// 返回按钮
	private TextView topText;// 顶部文本
	private RelativeLayout carWashPhoneLayout;// 手机号布局（未登录时跳转登录）

	private RelativeLayout chooseCarLayout;// 选择车牌号
	private RelativeLayout voucherLayout;// 代金券布局

	private EditText leaveMessage;// 留言框
	private Button payBtn;// 去支付按钮
	private TextView payMoney;// 去支付整体的钱数
	private TextView discountMoney;// 优惠后的价格
	private TextView phoneText;// 电话号
	private TextView carWashPackageName;// 洗车套餐名字
	private TextView carWashContent;// 洗车套餐内容
	private TextView carWashPackagePrice;// 洗车套餐金额
	private CheckBox carWashExtra;// 是否加打龙骨
	private TextView carWashExtraPrice;// 龙骨价格
	private TextView car_wash_text;// 龙骨洗车
	
	
	private TextView chooseCarText;// 请选择洗车车牌号
	private TextView chooseCarPositionText;// 选择洗车车辆所在位置
	private TextView tipsText;// 提示

	private SharedPreferencesUtil spUtil;
	
	private String appuser_id;//用户ID
	private CleanPackagesInfo cleanPackagesInfo;//洗车套餐实体类
	private List<CarInfo> carInfos;//车辆实体类
	private MyAcountInfo myAcountInfo;//账户信息
	/**
	 * Filled from the wallet reply; the voucher picker's returned index (result, lastPosition)
	 * points into this list.
	 */
	List<VoucharInfo> voucharInfosl;//代金券列表
	
	/**
	 * Stays empty until a car result arrives under CHOOSE_CAR, and is sent with the order as it
	 * stands.
	 */
	private String color = "";//车辆颜色
	/**
	 * Set when a voucher is picked and reset to "" when it is removed; it is null before any
	 * voucher result and is passed to SaveOrder as it stands.
	 */
	private String cashcoupon_id;//代金券Id

	/**
	 * Record time of the cached package, sent to the update check so the server can tell whether
	 * the local copy is stale; overwritten after each download.
	 */
	private String cleanPackages;//套餐版本
	private String cleantime_id = ""; //洗车时间编号

	private CompanyPopupWindow popupWindow;

	private Intent lastIntent;
	/**
	 * Must be present: the background task and the pay path read its protocolcar_id, unit and time
	 * directly.
	 */
	private CompanyCarInfo companyCarInfo;
	private CarFacade carFacde;
	private OrderFacde orderFacde;
	private MyFacde myFacde;
	
	private WaitView waitView;
	
	@Override
	public void onClick(View v) {
		// Without a saved login phone every click is refused except back and the phone row, so the
		// user can still leave or go log in.
		if(StringUtil.isNullOrEmpty(spUtil.readStringValue("login_phone", "")) && v.getId() !=R.id.base_top_layout_back  && v.getId() !=R.id.car_wash_phone_layout){
				T.showShort( this, "请先登录");
				return;
		}
		
		switch (v.getId()) {
		case R.id.base_top_layout_back:
			finish();
			break;
		case R.id.car_wash_phone_layout:
			Utils.startActivity(this,LoginAcitvity.class);
			break;
		case R.id.choose_car_layout:
			// carInfos stays null until the car-list reply lands, so an early click re-requests
			// the list instead of opening the popup, and the user must click again.
			if(carInfos!=null){
				showPopup();
			}else{
				T.showShort( this, "初始化公司车辆中");
				carFacde.ListMyCar(companyCarInfo.getProtocolcar_id());
			}

			break;
		case R.id.voucher_layout:
			// The wallet is fetched lazily; its reply opens the voucher picker itself, so one
			// click is enough either way.
			if (myAcountInfo != null) {
				startVoucherChoose();
			} else {
				myFacde.GetMyWallet(appuser_id);
			}
			break;
		case R.id.choose_voucher_pay:
			if (myAcountInfo != null) {
				// Only reports an empty voucher list; with vouchers present this case does
				// nothing.
				if (myAcountInfo.getCashcoupon() == null
						|| myAcountInfo.getCashcoupon().size() <= 0) {
					T.showShort( this, "您目前还没有代金卷");
				}
			} else {
				myFacde.GetMyWallet(appuser_id);
			}
			break;
		case R.id.pay_btn:
			if(isCanPay()){
				// Payment is two steps: the wait view shown here is dismissed by the
				// unconfirmed-order reply (or a timeout), and that reply decides whether
				// submitOrder runs. The date is today via getAfterDate("0").
				waitView.showWaitPop();
				orderFacde.HasUnConfirm(appuser_id, chooseCarText.getText().toString(), DateUtil.getAfterDate("0"), cleantime_id, companyCarInfo.getTime());
			}
			break;
		}
	}
	
	private boolean isCanPay(){
		// Plate text still equal to the placeholder string resource counts as no car chosen.
		if(StringUtil.isNullOrEmpty(chooseCarText.getText().toString()) || chooseCarText.getText().toString().equals(getResources().getString(R.string.choose_car))){
			T.showShort( this, "请选择清洗车辆");
			return false;
		}
		// The order is saved with the package's name, so there is none to save before it is loaded.
		if(cleanPackagesInfo==null){
			T.showShort( this, "初始化套餐中");
			return false;
		}
		return true;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.company_car_wash_self_pay;
	}

	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		carWashPhoneLayout = (RelativeLayout) findViewById(R.id.car_wash_phone_layout);
		chooseCarLayout = (RelativeLayout) findViewById(R.id.choose_car_layout);
		
		leaveMessage = (EditText) findViewById(R.id.leave_message_edittext);
		voucherLayout = (RelativeLayout) findViewById(R.id.voucher_layout);
		payBtn = (Button) findViewById(R.id.pay_btn);
		payMoney = (TextView) findViewById(R.id.how_money);
		discountMoney = (TextView) findViewById(R.id.discount_money);

		phoneText = (TextView) findViewById(R.id.car_wash_phone);

		carWashPackagePrice = (TextView) findViewById(R.id.car_wash_money);
		carWashPackageName = (TextView) findViewById(R.id.car_wash_package_name);
		carWashContent = (TextView) findViewById(R.id.car_wash_content);
		carWashExtra = (CheckBox) findViewById(R.id.car_wash_extra);
		carWashExtraPrice = (TextView) findViewById(R.id.car_wash_extraprice);

		chooseCarText = (TextView) findViewById(R.id.choose_car_text);
		chooseCarPositionText = (TextView) findViewById(R.id.choose_car_position_text);
		tipsText = (TextView) findViewById(R.id.choose_car_position_tips);
		
		car_wash_text = (TextView) findViewById(R.id.car_wash_text);

	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		carWashPhoneLayout.setOnClickListener(this);
		chooseCarLayout.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		// The checkbox reprices through the inner listener, not through onClick.
		carWashExtra.setOnCheckedChangeListener(new OnCheckedChangeListener());
	}

	// 点击加打龙骨水
	class OnCheckedChangeListener implements
			android.widget.CompoundButton.OnCheckedChangeListener {
		/**
		 * Reprices when the extra item is toggled. Example: package 30, extra 10, voucher 15.
		 * Ticking gives a total of ￥40 and a discount of 30-15+10=25. Unticking gives ￥30 and 15.
		 * A negative result shows as ￥0.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				if (cleanPackagesInfo !=null) {
					//相加
					int text = Integer.valueOf(
							cleanPackagesInfo.getPackageprice())
							+ Integer.valueOf(cleanPackagesInfo
									.getExtraprice());
					payMoney.setText("￥" + String.valueOf(text));
					// The discounted line is redone only while it shows text, which it does after
					// a voucher is applied and not after one is removed.
					if (!StringUtil
							.isNullOrEmpty(discountMoney.getText().toString())) {
						int price ;
						// lastPosition of -1 means no voucher; otherwise result holds the same
						// index, set together in onActivityResult.
						if(lastPosition != -1){
							price= Integer.valueOf(cleanPackagesInfo.getPackageprice()) 
									- Integer.valueOf((voucharInfosl.get(result).getCashcoupon()))+ Integer.valueOf(cleanPackagesInfo.getExtraprice());
						}else{
							 price= Integer.valueOf(cleanPackagesInfo.getPackageprice());
						}
						if (price < 0) {
							discountMoney.setText("￥0");
						} else {
							discountMoney.setText("￥" + price);
						}
					}

				} else {
					// With no package loaded yet, asks whether the cached one is current; the
					// reply renders it, and the user must toggle again to reprice.
					carFacde.IsCleanPackagesUpdate(cleanPackages);
				}

			} else {
				if (cleanPackagesInfo!=null) {
					int text = Integer.valueOf(cleanPackagesInfo
							.getPackageprice());
					payMoney.setText("￥" + String.valueOf(text));

					if (!StringUtil.isNullOrEmpty(discountMoney.getText()
							.toString())) {
						int price ;
						if(lastPosition != -1){
							// Same voucher subtraction without the extra, e.g. 30-15 gives ￥15.
							price= Integer.valueOf(cleanPackagesInfo.getPackageprice()) 
									- Integer.valueOf((voucharInfosl.get(result).getCashcoupon()));
						}else{
							 price= Integer.valueOf(cleanPackagesInfo.getPackageprice());
						}
						if (price < 0) {
							discountMoney.setText("￥0");
						} else {
							discountMoney.setText("￥" + price);
						}
					}
				} else {
					carFacde.IsCleanPackagesUpdate(cleanPackages);
				}

			}
		}
	}

	@Override
	public void initData() {
		lastIntent = getIntent();
		waitView = new WaitView(this, false, false, "正在加载中...");
		// Under the "list" extra; when it is absent, the location and tip rows are left as the
		// layout has them.
		companyCarInfo = (CompanyCarInfo) lastIntent.getSerializableExtra("list");
		if(companyCarInfo!=null){
			chooseCarPositionText.setText(companyCarInfo.getUnit());
			tipsText.setText("晴天洗车将会在"+companyCarInfo.getTime()+"来为您清洗爱车");	
		}
		
		
		topText.setText("协议洗车");
		spUtil = new SharedPreferencesUtil(this);
		appuser_id = spUtil.readStringValue("appuser_id", "");
		carFacde = FacadeFactory.getCarFacade(apiHandler);
		orderFacde = FacadeFactory.getOrderFacade(apiHandler);
		myFacde = FacadeFactory.getMyFacade(apiHandler);
		
		//初始化套餐
		cleanPackagesInfo = CarDBManage.getInstance().getCleanPackagesInfo();
		// The cached package is rendered at once so prices show before any reply; on a first run
		// it may be null, and initCleanPages then does nothing.
		initCleanPages(cleanPackagesInfo);	
		//初始化电话号码
		if (!StringUtil.isNullOrEmpty(spUtil.readStringValue("login_phone", ""))) {
			phoneText.setText(spUtil.readStringValue("login_phone", ""));
			// Disabled once logged in, so the phone row no longer opens login.
			carWashPhoneLayout.setEnabled(false); 
		} else {
			phoneText.setText("请先登录");
			carWashPhoneLayout.setEnabled(true);
		}
		spUtil = new SharedPreferencesUtil(this);
		// Must be read before getTask, since MyTask sends this value with the update check.
		cleanPackages = spUtil.readStringValue("clean_packages", "");
		getTask();
	}
	
	/**
	 * The parameter shadows the field. When the package has no extra text, the extra label, price
	 * and checkbox are all hidden.
	 */
	private void initCleanPages(CleanPackagesInfo cleanPackagesInfo){
		if (cleanPackagesInfo!=null) {
			carWashPackagePrice.setText("￥"+cleanPackagesInfo.getPackageprice());
			carWashPackageName.setText(cleanPackagesInfo.getPackagename());
			carWashContent.setText(cleanPackagesInfo.getComment());
			if (!StringUtil.isNullOrEmpty(cleanPackagesInfo.getExtra())) {
				car_wash_text.setText(cleanPackagesInfo.getExtra());
				carWashExtraPrice.setText("￥"+cleanPackagesInfo.getExtraprice());
			}else{
				car_wash_text.setVisibility(View.INVISIBLE);
				carWashExtraPrice.setVisibility(View.INVISIBLE);
				carWashExtra.setVisibility(View.INVISIBLE);
			}
			// Resets the total to the package price, plus the extra while it is ticked, which drops
			// any voucher shown before.
			payMoney.setText("￥" + cleanPackagesInfo.getPackageprice());
			if (carWashExtra.isChecked()) {
				payMoney.setText("￥" + (Integer.valueOf(cleanPackagesInfo.getPackageprice()) + Integer.valueOf(cleanPackagesInfo.getExtraprice())));
			}
		}
	}

	/**
	 * Runs MyTask so both start-up requests are issued off the UI thread.
	 */
	public void getTask() {
		new MyTask().execute();
	}

	/**
	 * A field initializer, so it exists before initData passes it to FacadeFactory; codes not
	 * listed are ignored.
	 */
	APIHandler apiHandler = new APIHandler() {

		@SuppressWarnings("unchecked")
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case -1:// 网络连接超时
				// Dismissing the wait view here lets pay be pressed again after a timeout.
				waitView.dismiss();
				T.showShort( CompanyCarWashActivitySelfPay.this, "网络连接超时");
				break;
			case 65551:// 套餐是否更新
				IsCleanPacagesUpdateResponseEntity updateEntity = (IsCleanPacagesUpdateResponseEntity) msg.obj;
				if (updateEntity != null) {
					// "yes" means the cached package is stale and must be downloaded; any other
					// answer re-renders the database copy.
					if ("yes".equals(updateEntity.getUpdate())) {
						carFacde.GetCleanPackages();
					} else {
						cleanPackagesInfo = CarDBManage.getInstance()
								.getCleanPackagesInfo();
						initCleanPages(cleanPackagesInfo);
					}
				}
				break;
			case 65552:// 获取套餐
				GetCleanPackagesResponseEntity getCleanPackagesEntity = (GetCleanPackagesResponseEntity) msg.obj;
				if (getCleanPackagesEntity != null
						&& getCleanPackagesEntity.getPagedatas() != null && getCleanPackagesEntity.getPagedatas().size() > 0) {
					// Only the first package is used. Its record time becomes the new version key,
					// and the database copy is deleted, then replaced, so the next launch starts
					// from it.
					cleanPackagesInfo = getCleanPackagesEntity.getPagedatas()
							.get(0);
					initCleanPages(cleanPackagesInfo);
					spUtil.saveStringValue("clean_packages",
							cleanPackagesInfo.getRecordtime());
					CarDBManage.getInstance().delCleanPackagesInfo();
					CarDBManage.getInstance().replace(cleanPackagesInfo);
				}
				break;
			case 65581:// 获取钱包
				GetMyWalletResponseEntity getMyWalletEntity = (GetMyWalletResponseEntity) msg.obj;
				// The picker opens only when the wallet carries a voucher list, which may be
				// empty.
				if (getMyWalletEntity != null
						&& getMyWalletEntity.getPagedatas() != null
						&& getMyWalletEntity.getPagedatas().getCashcoupon() != null) {
					myAcountInfo = getMyWalletEntity.getPagedatas();
					voucharInfosl = myAcountInfo.getCashcoupon();
					startVoucherChoose();
				}
				break;
			case 65569:// 保存订单
				SaveCompanyOrderResponseEntity saveEntity = (SaveCompanyOrderResponseEntity) msg.obj;
				if (saveEntity != null) {
					// After a save, stamps the user's order_time with today's date. If
					// ActivityStack's activity at index 0 is MainActivity, its order and index
					// fragments are refreshed and this screen closes; otherwise it stays open.
					UserInfo userInfo = UserDBManage.getInstance().getUserInfo(spUtil.readStringValue("appuser_id", ""));
					userInfo.setOrder_time(DateUtil.getAfterDate("0"));
					UserDBManage.getInstance().UpdateUserInfo(userInfo);
					Activity activity = ActivityStack.getInstance().getNextActivity(0);
					if(activity instanceof MainActivity){
						MainActivity mainActivity = (MainActivity) activity;
						mainActivity.refreshOrderFragment();
						mainActivity.refreshIndexFragment();
						finish();
					}
				}
				break;
			case 65547:// 公司车辆列表
				ListMyCarResponseEntity listEntity = (ListMyCarResponseEntity) msg.obj;
				if (listEntity != null && listEntity.getPagedatas()!=null && listEntity.getPagedatas().size()>0) {
					// The old list is cleared and replaced only by a non-empty reply; an empty or
					// missing reply keeps the previous list.
					if(carInfos != null){
						carInfos.clear();
					}
					carInfos = listEntity.getPagedatas();
				}

				break;
			case 65586:// 是否有未确认订单
				HasUnConfirmResponseEntity hasEntity = (HasUnConfirmResponseEntity) msg.obj;
				// Dismissed on every reply. A server message is shown and blocks the order.
				// Otherwise any returned orders mean the car is already booked, and only an empty
				// result reaches submitOrder.
				waitView. dismiss();
				if(hasEntity !=null){
					if(!StringUtil.isNullOrEmpty(hasEntity.getMessage())){
						T.showShort(CompanyCarWashActivitySelfPay.this, hasEntity.getMessage());
					}else{
						if(hasEntity.getPagedatas()!=null&& hasEntity.getPagedatas().size()>0){
							T.showShort( CompanyCarWashActivitySelfPay.this, "该号码的车辆已下订单,请重新选择车辆");
						}else{
							submitOrder();
						}
					}
					
				}
				break;
			}

		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CHOOSE_CAR:// 车牌号码
			if (data != null) {
				chooseCarText.setText(data.getStringExtra("text"));
				color = data.getStringExtra("color");

			}
			break;
		case 9: // 订单支付回调
			if (data != null) {
				// A missing result counts as 1. Only 0 closes this screen, passing the result back
				// to the launcher on the original intent with RESULT_OK.
				int result = data.getIntExtra("result", 1);
				
				switch (result) {
				case 0://支付成功
					lastIntent.putExtra("result", result);
					setResult(RESULT_OK,lastIntent);
					finish();
					break;
				}

			}
		
			break;
		case 14:

			if (data != null) {
				// Stored in the field so the checkbox listener can reuse the picked index; -1 when
				// absent.
				result = data.getIntExtra("result", -1);
				if (result > -1) {
					// The discount is the current total text minus the voucher value, floored at
					// 0. Because the text is parsed, the extra is already included when ticked.
					// Example: total ￥40, voucher 15 gives ￥25; voucher 50 gives ￥0.
					int price = Integer.valueOf(payMoney.getText().toString().replace("￥", ""))
							- Integer.valueOf(voucharInfosl.get(result).getCashcoupon());
					if (price < 0) {
						discountMoney.setText("￥0");
					} else {
						discountMoney.setText("￥" + price);
					}
					payMoney.setText(payMoney.getText().toString());
					// The full total stays visible but struck through while a voucher applies.
					payMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					payMoney.getPaint().setAntiAlias(true);
					lastPosition = result;
					cashcoupon_id = voucharInfosl.get(lastPosition).getCashcoupon_id();
				} else if(result == -2 && lastPosition >-1) {
					
					int price ;
					if(carWashExtra.isChecked()){
						price= Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""))+Integer.valueOf(cleanPackagesInfo.getExtraprice());
					}else{
						price= Integer.valueOf(carWashPackagePrice.getText().toString().replace("￥", ""));
					}
					discountMoney.setText("");			
					payMoney.setText("￥" + String.valueOf(price));
					payMoney.getPaint().setFlags(0);
					payMoney.getPaint().setAntiAlias(true);
					cashcoupon_id = "";
					lastPosition = -1;
				}else if(lastPosition == -1){
					// No voucher active: only clears the discount, coupon id and strike.
					discountMoney.setText("");
					cashcoupon_id = "";
					payMoney.setText(payMoney.getText().toString());
					payMoney.getPaint().setFlags(0);
					payMoney.getPaint().setAntiAlias(true);
				}
			}
			break;

		}
	}

	private void submitOrder() {

		// Strips the currency sign so the prices can be sent as plain numbers.
		String payMoneyText = payMoney.getText().toString().replace("￥", "");
		String discountMoneyText = discountMoney.getText().toString().replace("￥", "");
		// Only a discounted price of exactly "0" skips payment and saves the order directly; e.g.
		// package 30 with a voucher of 50 shows ￥0 and is saved here.
		if ("0".equals(discountMoneyText)) {
			String price;
			if (!StringUtil.isNullOrEmpty(discountMoney.getText().toString()) && lastPosition != -1) {
				price = discountMoneyText;
				// The coupon id is re-read from the wallet at lastPosition, the same index used
				// for the price.
				cashcoupon_id = myAcountInfo.getCashcoupon().get(lastPosition).getCashcoupon_id();
			}else{
				price = payMoneyText;
			}
			// The two SaveOrder calls differ only in the last argument: the extra's label when
			// ticked, "无" otherwise.
			if (carWashExtra.isChecked()) {

				orderFacde.SaveOrder(companyCarInfo.getProtocolcar_id(),
						appuser_id, DateUtil.getAfterDate("0"), "3",
						companyCarInfo.getTime(), leaveMessage.getText()
						.toString(), chooseCarText.getText()
						.toString(), companyCarInfo.getUnit(),color,price,
						cleanPackagesInfo.getPackagename(),
						"", cashcoupon_id, "","",cleantime_id,car_wash_text.getText().toString());
			}else{
				orderFacde.SaveOrder(companyCarInfo.getProtocolcar_id(),
						appuser_id, DateUtil.getAfterDate("0"), "3",
						companyCarInfo.getTime(), leaveMessage.getText()
						.toString(), chooseCarText.getText()
						.toString(), companyCarInfo.getUnit(),color,price,
						cleanPackagesInfo.getPackagename(),
						"", cashcoupon_id, "","",cleantime_id,"无");
			}
		

		} else {
			// Any other price goes through PayActivity under request 9; its outcome is handled in
			// onActivityResult.
			Intent intent = new Intent(this, PayActivity.class);
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setAppuser_id(appuser_id);
			orderInfo.setBookdate(DateUtil.getAfterDate("0"));
			orderInfo.setMessage(leaveMessage.getText().toString());
			orderInfo.setBooktime(companyCarInfo.getTime());
			orderInfo.setCarno(chooseCarText.getText().toString());
			orderInfo.setAddress(companyCarInfo.getUnit());
			orderInfo.setBrand("");
			orderInfo.setCarcolor(color);
			orderInfo.setCleantime_id(cleantime_id);
			orderInfo.setCleanpackage(cleanPackagesInfo
					.getPackagename());
			intent.putExtra("payWay", 1);
			intent.putExtra("list", orderInfo);
			intent.putExtra("protocolcar_id", companyCarInfo.getProtocolcar_id());
			
			if(carWashExtra.isChecked()){
				orderInfo.setExtra(car_wash_text.getText().toString());
			}else{
				orderInfo.setExtra("无");
			}
			// The discounted price and coupon id are sent only while a voucher is active;
			// otherwise the full total is sent.
			if (!StringUtil.isNullOrEmpty(discountMoney.getText().toString())
					&& lastPosition != -1) {
				intent.putExtra("price", discountMoneyText);
				intent.putExtra("cashcoupon_id", myAcountInfo.getCashcoupon().get(lastPosition).getCashcoupon_id());
				orderInfo.setPrice(discountMoneyText);
			} else {
				orderInfo.setPrice(payMoneyText);
				intent.putExtra("price", payMoneyText);
			}

			startActivityForResult(intent, 9);
		}
	}

	/**
	 * Index of the last voucher picked under request 14; the checkbox listener reads it only while
	 * lastPosition is not -1.
	 */
	int result;

	/**
	 * 选择代金券
	 */
	private void startVoucherChoose() {
		// The voucher list goes in a bundle under "list" with isShow set; the pick comes back
		// under request 14.
		Intent intent = new Intent(this, VoucherActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", (Serializable) voucharInfosl);
		intent.putExtra("bundle", bundle);
		intent.putExtra("isShow", true);
		startActivityForResult(intent, 14);
	}

	/**
	 * Sends the package update check and the company car list request; both replies come back on
	 * apiHandler, not through this task, which returns null.
	 */
	public class MyTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			carFacde.IsCleanPackagesUpdate(cleanPackages);
			carFacde.ListMyCar(companyCarInfo.getProtocolcar_id());
			return null;
		}

	}

	// 弹出popupwindow
	private void showPopup() {
		// A new popup is built on each open from the current car list and the plate TextView.
		popupWindow = new CompanyPopupWindow(this, chooseCarText,carInfos);
		popupWindow.showAtLocation(chooseCarText, Gravity.CENTER, 0, 0);
	}

	// 设置TextView
	public void setChooseCarPositionText(String text) {
		chooseCarPositionText.setText(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * -1 while no voucher is applied; otherwise the picked index into voucharInfosl, set with
	 * result when a voucher is chosen and reset to -1 when it is removed.
	 */
	private int lastPosition = -1;
	
	
}
