/*
 * Lets the user pick how to pay for either a car-wash order or a wallet recharge, chosen by the
 * int extra "payWay" (1 for an order, 2 for a recharge). initData reads the caller's extras, fills
 * in the amount, and for orders starts a background egg-balance query. Clicks either open a
 * sub-activity (egg or balance payment), start an Alipay check, or request a WeChat order. All
 * server and payment-SDK replies come back through apiHandler, keyed by msg.what. After a
 * successful payment, the handler saves the order or sends the recharge. When that reply arrives,
 * it returns "result" to the caller through the launching Intent and finishes.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.my.GetEggResponseEntity;
import com.android.landlubber.component.http.response.my.RechargetResponseEntity;
import com.android.landlubber.component.http.response.order.GetWeiXinOrderResponseEntity;
import com.android.landlubber.component.http.response.order.SaveOrderResponseEntity;
import com.android.landlubber.component.landlubberFacade.MyFacde;
import com.android.landlubber.component.landlubberFacade.OrderFacde;
import com.android.landlubber.my.activity.MyWalletActivity;
import com.android.landlubber.pay.activity.AliPay;
import com.android.landlubber.pay.activity.AppMoneyPayActivity;
import com.android.landlubber.pay.activity.EggPayActivity;
import com.android.landlubber.pay.activity.WeiXinPay;
import com.android.landlubber.pay.utils.PayResult;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView topText;

    private LinearLayout eggPayLayout,appPayLayout,alipayPayLayout,weixinPayLayout;

    private TextView payMoney;
    private View app_money_pay_layout_view;

    private OrderFacde orderFacde;
    private MyFacde myFacde;
    private SharedPreferencesUtil spUtil;
    private Intent lastIntent;
    /**
     * Reported back to the caller as the "result" extra; it stays 1 until a payment reply reports
     * success and is then set to 0, so the later save-order or recharge reply reports 0.
     */
    private int result=1;
    /**
     * Set only from the launching Intent; 1 means order payment, 2 means recharge, and any other
     * value makes every payWay switch below fall through without acting.
     */
    private int payWay=0;
    /**
     * Only read from the Intent when payWay is 1, so it stays null during a recharge; the
     * order-only branches rely on that.
     */
    private OrderInfo orderInfo;
    private String protocolcar_id="";
    private String cashcoupon_id="";
    /**
     * Filled from the WeChat order reply and later passed to SaveOrder; the Alipay path passes an
     * empty string instead.
     */
    private String order_id;
    /**
     * Egg balance text from the GetEgg reply, forwarded to EggPayActivity; it stays null if that
     * reply never arrives.
     */
    private String egg;
    private String price;
    /**
     * Stored login password, Base64-decoded in initData and passed to Recharge.
     */
    private String pswd;
    private String washcoupon_id;

    private boolean isWeiXinInstall;



    /**
     * Exposes the handler so code holding this activity can post results to the same switch used
     * by the facades and payment helpers.
     */
    public APIHandler getApiHandler() {
        return apiHandler;
    }

    /**
     * Created fresh by showProgress on each Alipay or WeChat click; handler cases 1, 2 and 3
     * dismiss it, so those messages are only expected after one of those clicks.
     */
    ProgressDialog dialog=null;
    /**
     * Single dispatch point for facade replies and payment results; each case casts msg.obj to the
     * type that its producer posts for that code.
     */
    APIHandler apiHandler = new APIHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65593:
                    GetWeiXinOrderResponseEntity weixinEntity = (GetWeiXinOrderResponseEntity) msg.obj;
                    // Without a prepay_id no payment request is sent, so the user sees nothing
                    // further and the progress dialog shown on click stays up.
                    if (weixinEntity != null&&weixinEntity.getPrepay_id()!=null) {
                        WeiXinPay.getInstance().sendPayReq(PayActivity.this, weixinEntity.getPrepay_id());
                        order_id=weixinEntity.getOrder_id();
                    }
                    break;
                case 65587:
                    RechargetResponseEntity rechargeEntity=(RechargetResponseEntity) msg.obj;
                    if(rechargeEntity!=null){
                        /**
                        * 刷新充值页面
                        */
                        Activity mywalletAct= ActivityStack.getInstance().getNextActivity(1);
                        // Refreshes the wallet screen only if the activity the stack returns for
                        // index 1 is a MyWalletActivity; the result is returned and this screen
                        // finishes either way.
                        if(mywalletAct instanceof MyWalletActivity){
                            MyWalletActivity myWalletAct=(MyWalletActivity) mywalletAct;
                            myWalletAct.initData();
                        }
                        lastIntent.putExtra("result",result);
                        setResult(RESULT_OK,lastIntent);
                        finish();
                    }


                    break;
                case 65569:
                    SaveOrderResponseEntity orderEntity=(SaveOrderResponseEntity) msg.obj;
                    if(orderEntity!=null){
                        /**
                         * 下单成功更新OrderFragment,并且finish
                         */
                        lastIntent.putExtra("result",result);
                        setResult(RESULT_OK,lastIntent);
                        // Looks up the user by the stored appuser_id and stamps order_time with
                        // DateUtil.getAfterDate("0") before saving it back to the local database.
                        UserInfo userInfo=UserDBManage.getInstance().getUserInfo(spUtil.readStringValue("appuser_id",""));
                        userInfo.setOrder_time(DateUtil.getAfterDate("0"));
                        UserDBManage.getInstance().UpdateUserInfo(userInfo);
                        Activity mainAct=ActivityStack.getInstance().getNextActivity(0);
                        // finish() sits inside this check, so if the activity at stack index 0 is
                        // not a MainActivity, the result is set but this screen stays open.
                        if(mainAct instanceof MainActivity){
                            MainActivity main=(MainActivity) mainAct;
                            main.refreshOrderFragment();
                            main.refreshIndexFragment();
                            finish();
                        }
                    }
                    break;
                case 65592:
                    GetEggResponseEntity eggEntity= (GetEggResponseEntity) msg.obj;
                    if(eggEntity!=null&&!StringUtil.isNullOrEmpty(eggEntity.getEgg())&&!StringUtil.isNullOrEmpty(eggEntity.getEgg())){
                        egg=eggEntity.getEgg();
                        // The egg option is shown only once a non-empty balance arrives; the
                        // layout is not shown before that.
                        eggPayLayout.setVisibility(View.VISIBLE);

                    }
                    break;
                case 2:
                    dialog.dismiss();
                    // msg.obj is the Boolean that AliPay.check posts, saying whether Alipay is
                    // available on the device.
                    boolean isInstall=(Boolean)msg.obj;
                    if(isInstall){
                        switch (payWay){
                            case 1:
                                // Fee type "0" marks the order as paid by Alipay before SaveOrder
                                // sends it; recharge (payWay 2) sends the fixed subject instead of
                                // a package name.
                                orderInfo.setFeetype("0");
                                AliPay.getInstance().pay(PayActivity.this,apiHandler,"旱鸭子洗车",orderInfo.getCleanpackage(),price);
                                break;
                            case 2:
                                AliPay.getInstance().pay(PayActivity.this,apiHandler,"旱鸭子洗车","充值",price);
                                break;
                            default:
                                break;
                        }
                    }else{
                        T.showShort(PayActivity.this, "请安装支付宝");
                    }
                    break;
                case 1:
                    //对于支付宝的返回结果处理
                    dialog.dismiss();
                    // Case 1 carries the Alipay SDK's raw result string, which PayResult splits
                    // into status, result and memo.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    System.out.println(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        switch (payWay){
                            // On success, an order is saved with an empty order_id, while a
                            // recharge is sent with the stored phone, the amount and the decoded
                            // password.
                            case 1:
                                orderFacde.SaveOrder(protocolcar_id,orderInfo.getAppuser_id(),orderInfo.getBookdate(),orderInfo.getFeetype(),orderInfo.getBooktime(),orderInfo.getMessage(),
                                        orderInfo.getCarno(),orderInfo.getAddress(),orderInfo.getCarcolor(),orderInfo.getPrice(),orderInfo.getCleanpackage(),"",
                                        cashcoupon_id,orderInfo.getBrand(),orderInfo.getArea(),orderInfo.getCleantime_id(),orderInfo.getExtra());
                                break;
                            case 2:
                                myFacde.Recharge(spUtil.readStringValue("login_phone",""),price,pswd,washcoupon_id);
                                break;
                        }
                        result=0;
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 该笔订单支付失败
                            Toast.makeText(PayActivity.this, payResult.getMemo(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                // Case 3 carries a result code in arg1 (0, -1 or -2); on success it runs the same
                // save or recharge step as the Alipay branch.
                case 3:
                    dialog.dismiss();
                    int bug=msg.arg1;
                    if(bug==0){
                        //成功
                        switch (payWay){
                            case 1:
                                // Unlike the Alipay branch, this passes the order_id captured from
                                // the WeChat order reply (case 65593).
                                orderFacde.SaveOrder(protocolcar_id,orderInfo.getAppuser_id(),orderInfo.getBookdate(),orderInfo.getFeetype(),orderInfo.getBooktime(),orderInfo.getMessage(),
                                        orderInfo.getCarno(),orderInfo.getAddress(),orderInfo.getCarcolor(),orderInfo.getPrice(),orderInfo.getCleanpackage(),order_id,
                                        cashcoupon_id,orderInfo.getBrand(),orderInfo.getArea(),orderInfo.getCleantime_id(),orderInfo.getExtra());
                                break;
                            case 2:
                                myFacde.Recharge(spUtil.readStringValue("login_phone",""),price,pswd,washcoupon_id);
                                break;
                        }
                        result=0;
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }else if(bug==-1){
                        //错误
                        Toast.makeText(PayActivity.this, "支付错误,请重试！", Toast.LENGTH_SHORT).show();
                    }else if(bug==-2){
                        //取消
                        Toast.makeText(PayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /**
     * The egg and balance options hand off to sub-activities and wait in onActivityResult. Alipay
     * and WeChat show a progress dialog and continue in apiHandler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.base_top_layout_back:
                finish();
                break;

            case R.id.egg_pay_layout:
                // Fee type "4" is written into orderInfo before it is serialized into the Intent,
                // so EggPayActivity receives the updated value.
                orderInfo.setFeetype("4");
                Intent eggIntent=new Intent(PayActivity.this,EggPayActivity.class);
                eggIntent.putExtra("egg",egg);
                eggIntent.putExtra("protocolcar_id",protocolcar_id);
                eggIntent.putExtra("list",orderInfo);
                // Request codes 11 (egg) and 10 (balance) are what onActivityResult switches on.
                startActivityForResult(eggIntent,11);
                break;
            case R.id.app_money_pay_layout:
                //余额支付
                orderInfo.setFeetype("2");
                Intent intent=new Intent(PayActivity.this,AppMoneyPayActivity.class);
                intent.putExtra("list",orderInfo);
                intent.putExtra("protocolcar_id",protocolcar_id);
                intent.putExtra("cashcoupon_id",cashcoupon_id);
                startActivityForResult(intent,10);
                break;
            case R.id.alipay_pay_layout:
                //支付宝
                showProgress("正在加载支付宝...");
                // check answers asynchronously with a what=2 message; the real payment starts
                // there.
                AliPay.getInstance().check(this,apiHandler);
                break;
            case R.id.weixin_pay_layout:
                showProgress("正在加载微信...");
                if(isWXAppInstalledAndSupported()){
                    // The displayed amount is converted to cents. For example, "0.29" times 100
                    // gives 28.999999999999996; truncating would give 28, while Math.round gives
                    // 29.
                    double price=(Double.valueOf(payMoney.getText().toString())*100);
                    // 四舍五入到分，避免浮点误差少算一分
                    int intPrice=(int)Math.round(price);

                    // Both branches request the same WeChat order by amount only; the order branch
                    // also sets fee type "1" so a later SaveOrder records it.
                    switch (payWay){
                        case 1:
                            orderInfo.setFeetype("1");
                            orderFacde.GetWeiXinOrder(String.valueOf(intPrice));
                            break;
                        case 2:
                            orderFacde.GetWeiXinOrder(String.valueOf(intPrice));
                            break;
                    }
                }else{
                    // The dialog was already shown above, so it must be closed here when WeChat is
                    // unavailable.
                    dialog.dismiss();
                }
                break;
        }
    }




    /**
     * Creates an IWXAPI each call and records in isWeiXinInstall whether WeChat is installed and
     * supports the payment API; it shows a toast when either check fails.
     */
    private boolean isWXAppInstalledAndSupported() {
        // 判断手机上是否安装了微信
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		// 判断手机上的微信是否支持支付功能
		isWeiXinInstall = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        if(!isWeiXinInstall){
            T.showShort(this,"请先安装微信");
        }
        return isWeiXinInstall;
    }
    @Override
    public int getLayoutId() {
        return R.layout.pay;
    }

    @Override
    public void initViews() {
        backLayout=(LinearLayout)findViewById(R.id.base_top_layout_back);
        topText=(TextView)findViewById(R.id.base_top_layout_text);
        app_money_pay_layout_view=(View)findViewById(R.id.app_money_pay_layout_view);
        payMoney=(TextView)findViewById(R.id.pay_money);

        eggPayLayout=(LinearLayout)findViewById(R.id.egg_pay_layout);
        appPayLayout=(LinearLayout)findViewById(R.id.app_money_pay_layout);
        alipayPayLayout=(LinearLayout)findViewById(R.id.alipay_pay_layout);
        weixinPayLayout=(LinearLayout)findViewById(R.id.weixin_pay_layout);
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(this);
        eggPayLayout.setOnClickListener(this);
        appPayLayout.setOnClickListener(this);
        alipayPayLayout.setOnClickListener(this);
        weixinPayLayout.setOnClickListener(this);

    }

    /**
     * Order matters here: spUtil must exist before reading prefs, and both facades must exist
     * before getTask, because MyTask's background call uses myFacde.
     */
    @Override
    public void initData() {
        spUtil=new SharedPreferencesUtil(this);
        topText.setText("请选择支付方式");
        lastIntent=getIntent();

        // The stored login_pass is Base64 text; an empty stored value decodes to the bytes used
        // for pswd.
        byte[] bytes= Base64.decode(spUtil.readStringValue("login_pass",""));
        pswd=new String(bytes);


        protocolcar_id=lastIntent.getStringExtra("protocolcar_id");
        cashcoupon_id=lastIntent.getStringExtra("cashcoupon_id");
        washcoupon_id=lastIntent.getStringExtra("washcoupon_id");
        payWay=lastIntent.getIntExtra("payWay",0);

        switch (payWay){
            case 1:
                orderInfo=(OrderInfo)lastIntent.getSerializableExtra("list");
                //接收传进来的价格
                price=lastIntent.getStringExtra("price");
                // For orders, the passed "price" takes priority, and orderInfo's own price is
                // shown only when none was passed; the field price itself stays empty in that
                // case.
                if( StringUtil.isNullOrEmpty(price)){
                    payMoney.setText(orderInfo.getPrice());

                }else{
                    payMoney.setText(price);

                }
                // Balance payment is offered only for orders; for recharge both the option and its
                // divider view are hidden.
                appPayLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                price=lastIntent.getStringExtra("price");
                payMoney.setText(price);
                appPayLayout.setVisibility(View.GONE);
                app_money_pay_layout_view.setVisibility(View.GONE);
                break;
        }

        orderFacde= FacadeFactory.getOrderFacade(apiHandler);
        myFacde=FacadeFactory.getMyFacade(apiHandler);
        if(payWay==1){
            getTask();
        }

    }

    /**
     * Runs GetEgg off the main thread; its reply returns through apiHandler as code 65592.
     */
    public class MyTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            myFacde.GetEgg(spUtil.readStringValue("appuser_id",""));
            return null;
        }
    }

    public void getTask(){
        new MyTask().execute();
    }

    /**
     * Both sub-activities return an int "result"; only 0 is forwarded to this screen's caller and
     * closes it. A missing Intent or any other value leaves the user on this screen to try another
     * method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10:
                if(data!=null){
                     int result=data.getIntExtra("result",1);
                    switch (result){
                        case 0:
                            lastIntent.putExtra("result",result);
                            setResult(RESULT_OK,lastIntent);
                            finish();
                            break;
                    }

                }
                break;
            case 11:
                if(data!=null){
                    int result=data.getIntExtra("result",1);
                    switch (result){
                        case 0:
                            lastIntent.putExtra("result",result);
                            setResult(RESULT_OK,lastIntent);
                            finish();
                            break;
                    }

                }
                break;
        }
    }
    /**
     * Each call replaces the dialog field, so only the most recently shown dialog can be dismissed
     * by the handler.
     */
    private void showProgress(String mess){
        dialog=new ProgressDialog(this);
        dialog.setMessage(mess);
        dialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
