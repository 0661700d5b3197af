/*
 * Lets a user order a company (protocol) car wash for one of the company's cars. The car and slot
 * come from the CompanyCarInfo in the launching intent, and the wash package is first shown from
 * the local database. A background task then asks the server whether the package changed and
 * fetches the company's car list. Every server reply arrives in apiHandler, keyed by msg.what.
 * Paying runs in two steps: an unconfirmed-order check, then SaveCompanyOrder, then a user-record
 * update and a result to the caller. The price sent with the order is the text currently shown in
 * payMoney, without its currency sign.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetCleanPackagesResponseEntity;
import com.android.landlubber.component.http.response.car.IsCleanPacagesUpdateResponseEntity;
import com.android.landlubber.component.http.response.car.ListMyCarResponseEntity;
import com.android.landlubber.component.http.response.order.HasUnConfirmResponseEntity;
import com.android.landlubber.component.http.response.order.SaveCompanyOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.main.popupwindow.CompanyPopupWindow;

import java.util.List;

public class CompanyCarWashActivityCompanyPay extends BaseActivity {

    /**
     * Request code checked in onActivityResult, where a result copies the chosen car's "text" and
     * "color" extras into this screen.
     */
    private final int CHOOSE_CAR = 1;

    private LinearLayout backLayout;
    private TextView topText;
    private RelativeLayout carWashPhoneLayout;
    private TextView phoneText;
    private RelativeLayout chooseCarLayout;
    private EditText leaveMessage;
    private Button payBtn;
    private TextView payMoney;
    private String appuser_id;
    private TextView carWashPackagePrice;
    private TextView carWashPackageName;
    private TextView carWashContent;
    private TextView carWashExtraPrice;
    private TextView car_wash_text;
    private CheckBox carWashExtra;
    private TextView chooseCarText;
    private TextView chooseCarPositionText;
    private TextView tipsText;
    private CarFacade carFacde;
    private OrderFacde orderFacde;
    private SharedPreferencesUtil spUtil;
    private CompanyPopupWindow popupWindow;
    private WaitView waitView;
    private CompanyCarInfo companyCarInfo;
    private Intent lastIntent;
    private List<CarInfo> carInfos;
    private String cleanPackages;
    private CleanPackagesInfo cleanPackagesInfo;
    /**
     * Stays empty unless a CHOOSE_CAR result supplies a colour, and is sent as-is with the saved
     * order.
     */
    private String color = "";

    @Override
    public void onClick(View v) {
        // With no stored login phone, only the back button and the phone row (which opens login)
        // do anything; every other click shows a toast and returns.
        if (StringUtil.isNullOrEmpty(spUtil
                .readStringValue("login_phone", ""))
                && v.getId() != R.id.base_top_layout_back
                && v.getId() != R.id.car_wash_phone_layout) {
            T.showShort(this, "请先登录");
            return;
        }
        switch (v.getId()) {
            case R.id.base_top_layout_back:
                finish();
                break;

            // 点击选择登录手机号
            case R.id.car_wash_phone_layout:
                Utils.startActivity(this, LoginAcitvity.class);
                break;
            case R.id.choose_car_layout:
                // carInfos is assigned only from a non-empty list reply, so null means no usable
                // list yet; the tap then requests the list again instead of opening the picker.
                if (carInfos != null) {
                    showPopup();
                } else {
                    T.showShort(this, "初始化公司车辆中");
                    carFacde.ListMyCar(companyCarInfo.getProtocolcar_id());
                }
                break;
            case R.id.pay_btn:
                if (isCanPay()) {
                    // The wait popup stays up until the unconfirmed-order reply arrives, where it
                    // is dismissed and the order is saved if allowed. The check is sent with the
                    // user id, the chosen car text, today's date from getAfterDate("0"), an empty
                    // string and the slot time.
                    waitView.showWaitPop();
                    orderFacde.HasUnConfirm(appuser_id,
                            chooseCarText.getText().toString(),
                            DateUtil.getAfterDate("0"), "",
                            companyCarInfo.getTime());
                }
                break;
            default:
                break;
        }
    }

    private boolean isCanPay() {
        // A car counts as unchosen when the label is empty or still shows the choose_car
        // placeholder string.
        if (StringUtil.isNullOrEmpty(chooseCarText.getText().toString())
                || chooseCarText.getText().toString()
                .equals(getResources().getString(R.string.choose_car))) {
            T.showShort(this, "请选择清洗车辆");
            return false;
        }
        // The order is saved with the package's name, so there is none to save before it is loaded.
        if (cleanPackagesInfo == null) {
            T.showShort(this, "初始化套餐中");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.company_car_wash_company_pay;
    }

    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
        topText = (TextView) findViewById(R.id.base_top_layout_text);
        carWashPhoneLayout = (RelativeLayout) findViewById(R.id.car_wash_phone_layout);
        chooseCarLayout = (RelativeLayout) findViewById(R.id.choose_car_layout);
        leaveMessage = (EditText) findViewById(R.id.leave_message_edittext);
        payBtn = (Button) findViewById(R.id.pay_btn);
        payMoney = (TextView) findViewById(R.id.how_money);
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
        payBtn.setOnClickListener(this);
        // Recomputes the total whenever the extra is toggled. Ticked means package price plus
        // extra price, e.g. "30" and "10" give "￥40"; unticked shows the package price alone. Both
        // prices must be integer strings, or Integer.valueOf throws NumberFormatException.
        carWashExtra
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            if (cleanPackagesInfo != null) {
                                int text = Integer.valueOf(cleanPackagesInfo
                                        .getPackageprice())
                                        + Integer.valueOf(cleanPackagesInfo
                                        .getExtraprice());
                                payMoney.setText("￥" + String.valueOf(text));

                            } else {
                                // With no package loaded yet, toggling re-asks the server. The
                                // reply loads the package through initCleanPages, which then
                                // applies the checkbox's current state.
                                carFacde.IsCleanPackagesUpdate(cleanPackages);
                            }
                        } else {
                            if (cleanPackagesInfo != null) {
                                int text = Integer.valueOf(cleanPackagesInfo
                                        .getPackageprice());
                                payMoney.setText("￥" + String.valueOf(text));
                            } else {
                                carFacde.IsCleanPackagesUpdate(cleanPackages);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Shown while the pay check runs and dismissed in the unconfirmed-order reply.
        waitView = new WaitView(this, true, false, "正在加载中...");
        lastIntent = getIntent();
        // The "list" extra carries the protocol car; the position and tips labels are filled only
        // when it is present.
        companyCarInfo = (CompanyCarInfo) lastIntent.getSerializableExtra("list");
        if (companyCarInfo != null) {
            chooseCarPositionText.setText(companyCarInfo.getUnit());
            tipsText.setText("旱鸭子洗车将会在" + companyCarInfo.getTime() + "来为您清洗爱车");
        }
        topText.setText("协议洗车");
        spUtil = new SharedPreferencesUtil(this);
        appuser_id = spUtil.readStringValue("appuser_id", "");
        // The cached package is shown at once, before the server says whether it is still current.
        cleanPackagesInfo = CarDBManage.getInstance().getCleanPackagesInfo();

        initCleanPages(cleanPackagesInfo);
        // Both facades take apiHandler, so their replies are delivered to its dispatchMessage.
        carFacde = FacadeFactory.getCarFacade(apiHandler);
        orderFacde = FacadeFactory.getOrderFacade(apiHandler);
        if (!StringUtil.isNullOrEmpty(spUtil.readStringValue(
                "login_phone", ""))) {
            phoneText.setText(spUtil
                    .readStringValue("login_phone", ""));
            // Once logged in, the phone row is disabled, so the login screen can only be reached
            // while no phone is stored.
            carWashPhoneLayout.setEnabled(false);
        } else {
            phoneText.setText("请先登录");
            carWashPhoneLayout.setEnabled(true);
        }
        spUtil = new SharedPreferencesUtil(this);
        // Holds the recordtime of the last package saved from the server (see the package reply),
        // used as the version for the update check; empty if none was ever saved.
        cleanPackages = spUtil.readStringValue("clean_packages", "");
        // Starts the update check and the car list request together.
        getTask();
    }

    /**
     * Fills the package section and sets the total. A null package leaves the views unchanged. An
     * empty extra hides the extra label, price and checkbox, so the total can then only be the
     * package price.
     */
    private void initCleanPages(CleanPackagesInfo cleanPackagesInfo) {
        if (cleanPackagesInfo != null) {
            carWashPackagePrice.setText("￥"
                    + cleanPackagesInfo.getPackageprice());
            carWashPackageName.setText(cleanPackagesInfo.getPackagename());
            carWashContent.setText(cleanPackagesInfo.getComment());
            if (!StringUtil.isNullOrEmpty(cleanPackagesInfo.getExtra())) {
                car_wash_text.setText(cleanPackagesInfo.getExtra());
                carWashExtraPrice.setText("￥"
                        + cleanPackagesInfo.getExtraprice());
            } else {
                car_wash_text.setVisibility(View.GONE);
                carWashExtraPrice.setVisibility(View.GONE);
                carWashExtra.setVisibility(View.GONE);
            }
            payMoney.setText("￥" + cleanPackagesInfo.getPackageprice());
            // A ticked extra stays in the total, as the checkbox listener adds it.
            if (carWashExtra.isChecked()) {
                payMoney.setText("￥" + (Integer.valueOf(cleanPackagesInfo.getPackageprice())
                        + Integer.valueOf(cleanPackagesInfo.getExtraprice())));
            }
        }
    }

    // 开始执行异步线程
    public void getTask() {
        // Each call starts a new task. An AsyncTask instance can run only once.
        new MyTask().execute();
    }

    // 新建一个任务类，继承自AsyncTask
    public class MyTask extends AsyncTask<Void, Void, Void> {

        // onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            // Adds nothing to the base behaviour.
            super.onPreExecute();
        }

        // doInBackground方法内部执行后台任务,不可在此方法内修改UI
        @Override
        protected Void doInBackground(Void... params) {
            carFacde.IsCleanPackagesUpdate(cleanPackages);
            // Calls companyCarInfo without a null check, so the "list" extra must be present when
            // the screen starts.
            carFacde.ListMyCar(companyCarInfo.getProtocolcar_id());
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_CAR:
                // A null result intent, such as from a back press, keeps the previous choice.
                if (data != null) {
                    chooseCarText.setText(data.getStringExtra("text"));
                    color = data.getStringExtra("color");
                }

                break;
            // Only a result of 0 from request 9 is passed back to this screen's caller before
            // finishing. A missing "result" extra reads as 1 and is ignored.
            case 9:
                if (data != null) {
                    int result = data.getIntExtra("result", 1);
                    switch (result) {
                        case 0:
                            lastIntent.putExtra("result", result);
                            setResult(RESULT_OK, lastIntent);
                            finish();
                            break;
                        default:
                            break;
                    }
                }

                break;
            default:
                break;
        }
    }

    APIHandler apiHandler = new APIHandler() {

        @Override
        public void dispatchMessage(Message msg) {
            // msg.what selects the reply type, and msg.obj is cast to the matching response
            // entity. Codes not listed here are ignored.
            switch (msg.what) {
                case 65547:
                    ListMyCarResponseEntity listEntity = (ListMyCarResponseEntity) msg.obj;
                    // The stored list is replaced only by a non-empty reply, so an empty or null
                    // reply keeps the cars already loaded.
                    if (listEntity != null) {
                        if (listEntity.getPagedatas() != null
                                && listEntity.getPagedatas().size() > 0) {
                            if (carInfos != null) {
                                carInfos.clear();
                            }
                            carInfos = listEntity.getPagedatas();
                        }
                    }
                    break;
                case 65551:
                    IsCleanPacagesUpdateResponseEntity packagesEntity = (IsCleanPacagesUpdateResponseEntity) msg.obj;
                    if (packagesEntity != null) {
                        // Only the exact string "yes" triggers a fresh download, which is handled
                        // in the next case. Any other value reloads and redraws the cached package
                        // from the database.
                        if ("yes".equals(packagesEntity.getUpdate())) {
                            carFacde.GetCleanPackages();
                        } else {
                            cleanPackagesInfo = CarDBManage.getInstance()
                                    .getCleanPackagesInfo();
                            initCleanPages(cleanPackagesInfo);
                        }
                    }
                    break;
                case 65552:
                    GetCleanPackagesResponseEntity getPackagesEntity = (GetCleanPackagesResponseEntity) msg.obj;
                    if (getPackagesEntity != null) {
                        if (getPackagesEntity.getPagedatas() != null
                                && getPackagesEntity.getPagedatas().size() > 0) {
                            // Only the first package of the reply is used. Its recordtime is saved
                            // as the version for the next update check, and it replaces the cached
                            // row in the database.
                            cleanPackagesInfo = getPackagesEntity.getPagedatas()
                                    .get(0);
                            initCleanPages(cleanPackagesInfo);
                            spUtil.saveStringValue("clean_packages",
                                    cleanPackagesInfo.getRecordtime());
                            CarDBManage.getInstance().delCleanPackagesInfo();
                            CarDBManage.getInstance().replace(cleanPackagesInfo);
                        }
                    }
                    break;
                case 65586:
                    HasUnConfirmResponseEntity hasEntity = (HasUnConfirmResponseEntity) msg.obj;
                    // Dismissed before any branch, so the wait popup also closes when the check
                    // fails or the car is rejected.
                    waitView.dismiss();
                    if (hasEntity != null) {
                        // A non-empty server message takes priority and blocks the order.
                        // Otherwise any existing page data means this car already has an order.
                        if (!StringUtil.isNullOrEmpty(hasEntity.getMessage())) {
                            T.showShort(CompanyCarWashActivityCompanyPay.this,
                                    hasEntity.getMessage());
                        } else if (hasEntity.getPagedatas() != null
                                && hasEntity.getPagedatas().size() > 0) {
                            T.showShort(CompanyCarWashActivityCompanyPay.this,
                                    "该号码的车辆已下订单,请重新选择车辆");
                        } else {// 保存订单
                            // With the extra ticked, the extra's label is sent as the extra;
                            // without it, "无" is sent. Both calls send payMoney's text without "￥"
                            // as the price, so that text must already hold the current total.
                            if (carWashExtra.isChecked()) {
                                orderFacde.SaveCompanyOrder(appuser_id,
                                        DateUtil.getAfterDate("0"),
                                        companyCarInfo.getProtocolcar_id(), "3",
                                        companyCarInfo.getTime(), leaveMessage
                                                .getText().toString(),
                                        chooseCarText.getText().toString(),
                                        companyCarInfo.getUnit(), color,
                                        payMoney.getText().toString()
                                                .replace("￥", ""),
                                        cleanPackagesInfo.getPackagename(),
                                        car_wash_text.getText().toString());
                            } else {
                                orderFacde.SaveCompanyOrder(appuser_id,
                                        DateUtil.getAfterDate("0"),
                                        companyCarInfo.getProtocolcar_id(), "3",
                                        companyCarInfo.getTime(), leaveMessage
                                                .getText().toString(),
                                        chooseCarText.getText().toString(),
                                        companyCarInfo.getUnit(), color,
                                        payMoney.getText().toString()
                                                .replace("￥", ""),
                                        cleanPackagesInfo.getPackagename(),
                                        "无");
                            }
                        }
                    }
                    break;
                case 65569:
                    SaveCompanyOrderResponseEntity saveEntity = (SaveCompanyOrderResponseEntity) msg.obj;
                    if (saveEntity != null) {
                        // Stamps today's date as the stored user's order time. This assumes a user
                        // record exists for the saved appuser_id.
                        UserInfo userInfo = UserDBManage.getInstance()
                                .getUserInfo(
                                        spUtil.readStringValue(
                                                "appuser_id", ""));
                        userInfo.setOrder_time(DateUtil.getAfterDate("0"));
                        UserDBManage.getInstance().UpdateUserInfo(userInfo);
                        Activity activity = ActivityStack.getInstance()
                                .getNextActivity(0);
                        // The result is returned and the screen finished only when the activity at
                        // index 0 of the stack is MainActivity; otherwise the screen stays open
                        // after saving.
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.refreshOrderFragment();
                            mainActivity.refreshIndexFragment();
                            lastIntent.putExtra("result", 0);
                            setResult(RESULT_OK, lastIntent);
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds a new popup on every tap from the current carInfos and centres it over the car label,
     * which it is given as well.
     */
    private void showPopup() {
        popupWindow = new CompanyPopupWindow(this, chooseCarText, carInfos);
        popupWindow.showAtLocation(chooseCarText, Gravity.CENTER, 0, 0);
    }

    /**
     * Public so other code can replace the position label after this screen has set it from the
     * protocol car.
     */
    public void setChooseCarPositionText(String text) {
        chooseCarPositionText.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
