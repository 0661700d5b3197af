/*
 * Drives the sign-up screen. The user enters a phone number, requests a verification code, types a
 * password twice and registers, and then the screen logs in with the same credentials. Requests go
 * through userFacde, which initData builds around apiHandler. Every server reply comes back to
 * apiHandler.dispatchMessage, which sets the shared fields IdentifyingCode, IdentifyingCodePhone
 * and isRegister that isCanRegister checks later. A successful login stores the account in
 * preferences and the local user database, refreshes screens held in ActivityStack, and closes
 * this screen along with a LoginAcitvity found at the stack's last position.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.AppContext;
import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.Base64;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.GetPhoneExistResponseEntity;
import com.android.landlubber.component.http.response.login.IdentifyingCodeResponseEntity;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.http.response.login.RegisterResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    private LinearLayout backLayout;
    private TextView topText;
    private EditText phoneInput,identifyingCodeInput, setPswdInput, setPswdAgainInput;
    private TextView register_text, registerTips, getIdentifyingCode;
    /**
     * Code returned by the server for the last code request; isCanRegister compares the typed code
     * with it, and it stays null until a reply with a non-empty code arrives.
     */
    private String IdentifyingCode;
    // The phone number the code was sent to, saved when the code arrives.
    private String IdentifyingCodePhone;
    private Button registerBtn;
    /**
     * Countdown that disables the get-code button for 60 seconds after each request; null until
     * initData runs.
     */
    private TimeCount time;
    /**
     * Set from the phone-exists reply; while it is true, isCanRegister refuses with a toast even
     * if every other field is valid.
     */
    private boolean isRegister = false;


    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.base_top_layout_back:
                finish();
                break;
            //获取验证码
            case R.id.get_identifyingCode:
                // The timer starts before the request is sent, so the button stays disabled even
                // if no reply comes or the reply carries no code.
                if(isCanGetIdentifyingCode()){
                    time.start();
                    userFacde.IdentifyingCode(phoneInput.getText().toString());
                }
                break;
            // 登录
            case R.id.register_text:
                // Going to login only closes this screen; no new activity is started.
                finish();
                break;
            case R.id.register_btn:
                if(isCanRegister()){
                    // The wait popup stays up until the register reply or a timeout reply
                    // dismisses it; the last argument passes the device IMEI from AppContext.
                    waitView.showWaitPop();
                    waitView.setText("正在注册...");
                    //注册
                    userFacde.Register(phoneInput.getText().toString(), setPswdInput.getText().toString(), "regist", AppContext.getContext().getImei());
                }
                break;
            default:
                break;
        }
    }

    // 获取布局ID
    @Override
    public int getLayoutId() {
        return R.layout.register;
    }

    // 初始化控件
    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
        topText = (TextView) findViewById(R.id.base_top_layout_text);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        identifyingCodeInput = (EditText) findViewById(R.id.identifyingCode_input);
        setPswdInput = (EditText) findViewById(R.id.set_pswd_input);
        setPswdAgainInput = (EditText) findViewById(R.id.set_pswd_again_input);
        getIdentifyingCode = (TextView) findViewById(R.id.get_identifyingCode);
        registerBtn = (Button) findViewById(R.id.register_btn);
        registerTips = (TextView) findViewById(R.id.regster_tips);
        register_text = (TextView) findViewById(R.id.register_text);
    }
    
    /**
	 * 是否可以获取验证码
	 */
	private boolean isCanGetIdentifyingCode() {
		// Checks only the phone field, first for emptiness and then against isPhoneNumberValid;
		// the first failure shows its toast and returns false.
		boolean result = false;
		// 用户名验证
		if (StringUtil.isNullOrEmpty(phoneInput.getText().toString())) {
			T.showShort(this, "手机号码必须填写");
		} else if (!isPhoneNumberValid(phoneInput.getText().toString())) {
			T.showShort(this, "手机号码不合法");
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Runs the checks in a fixed order and reports only the first that fails. For example, a wrong
	 * code together with an empty password shows 验证码错误, not 密码必须填写. The code must match both the
	 * stored code and the phone captured with it, so changing the number after requesting a code
	 * fails here.
	 */
	private boolean isCanRegister() {
        boolean result = false;
        // 用户名验证
        if (StringUtil.isNullOrEmpty(phoneInput.getText().toString())) {
            T.showShort(this, "手机号码必须填写");
        } else if (StringUtil.isNullOrEmpty(identifyingCodeInput.getText().toString())) {
        	T.showShort(this, "验证码必须填写");
        } else if(!identifyingCodeInput.getText().toString().equals(IdentifyingCode)
        		|| !phoneInput.getText().toString().equals(IdentifyingCodePhone)){
        	T.showShort(this, "验证码错误");
        } else if(isRegister){
        	T.showShort(this, "该号码已被注册");
        }else if(StringUtil.isNullOrEmpty(setPswdInput.getText().toString())){
        	T.showShort(this, "密码必须填写");
        }else if(StringUtil.isNullOrEmpty(setPswdAgainInput.getText().toString())){
        	T.showShort(this, "请填写确认密码");
        } else if(phoneInput.getText().toString().length() < 11){
        	T.showShort(this, "请输入11位的手机号码");
        } else if(setPswdInput.getText().toString().length() < 6){
        	T.showShort(this, "密码不能少于6位");
        }else if(!setPswdInput.getText().toString().equals(setPswdAgainInput.getText().toString())){
        	T.showShort(this, "两次密码输入不一致");
        }else {
            result = true;
        }
        return result;
    }

	// 设置监听
	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
		register_text.setOnClickListener(this);
		getIdentifyingCode.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		// Checks availability when the number reaches exactly 11 characters. Any edit that leaves
		// it at 11 sends another PhoneIsRegister request, and that reply sets isRegister and the
		// tip text.
		phoneInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(RegisterActivity.this.phoneInput.getText().toString().length()==11){
					if(isPhoneNumberValid(RegisterActivity.this.phoneInput.getText().toString())){
						userFacde.PhoneIsRegister(RegisterActivity.this.phoneInput.getText().toString());
					} else {
						T.showShort(RegisterActivity.this,"请输入合法的手机号码");
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	private UserFacde userFacde;
	// 初始化数据
	@Override
	public void initData() {
		topText.setText("注册");
		// The default wait text belongs to the login step; onClick overwrites it before
		// registering.
		waitView = new WaitView(this, false, false, "正在登录...");
		// Passing apiHandler here routes every reply for requests made through userFacde into
		// dispatchMessage below.
		userFacde = FacadeFactory.getUserFacade(apiHandler);
		// 60000 ms in total with a 1000 ms interval gives a once-per-second countdown on the
		// get-code button.
		time = new TimeCount(60000, 1000);
		spUtil = new SharedPreferencesUtil(this);
	}
	
	public static boolean isPhoneNumberValid(String phoneNumber) {
    	boolean isValid = false;
    	// Accepts a three-character prefix starting with 1 from a fixed set, followed by exactly
    	// eight digits; matches() requires the whole string to fit, so a match is always 11
    	// characters long.
    	String expression = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";
    	Pattern pattern = Pattern.compile(expression);
    	Matcher matcher = pattern.matcher(phoneNumber);
    	if(matcher.matches()) {
    		isValid = true;
    	}
    	return isValid;
    }
	
	private WaitView waitView;
	/**
	 * Picks the action from msg.what and casts msg.obj to the response entity for that case; the
	 * code and phone-exists cases do nothing when the entity is null.
	 */
	APIHandler apiHandler = new APIHandler(){
		@Override
		public void dispatchMessage(Message msg){
			switch (msg.what) {
			// 获取验证码
			case 65539:
				IdentifyingCodeResponseEntity identifyingCodeEntity = (IdentifyingCodeResponseEntity) msg.obj;
				if(identifyingCodeEntity!=null){
					if(!StringUtil.isNullOrEmpty(identifyingCodeEntity.getValidatenum())){
						IdentifyingCode = identifyingCodeEntity.getValidatenum();
						// The phone text is read when the reply arrives, and pairing it with the
						// code lets isCanRegister reject a number that differs from it.
						IdentifyingCodePhone = phoneInput.getText().toString();
					}
				}
				break;
			case 65540:
				GetPhoneExistResponseEntity phoneExistResponseEntity = (GetPhoneExistResponseEntity) msg.obj;
				if(phoneExistResponseEntity!=null){
					// Only the exact value "no" means the number is free; any other value,
					// including null, marks it as registered.
					if("no".equals(phoneExistResponseEntity.getExist())){
						registerTips.setVisibility(View.VISIBLE);
						registerTips.setTextColor(getResources().getColor(R.color.green));
						registerTips.setText("恭喜您！该手机号码可以使用！");
						isRegister = false;
					} else {
						registerTips.setVisibility(View.VISIBLE);
						registerTips.setTextColor(getResources().getColor(R.color.red));
						registerTips.setText("该手机号码已被注册！");
						isRegister = true;
					}
				}
				break;
                case 65544:
                    RegisterResponseEntity registerEntity = (RegisterResponseEntity) msg.obj;

                    // A non-empty appuser_id counts as success. The same phone and password are
                    // then sent to Login, and the popup stays up until the login reply dismisses
                    // it.
                    if(registerEntity!=null&&!"".equals(registerEntity.getAppuser_id())){
                        spUtil.saveStringValue("appuser_id", registerEntity.getAppuser_id());
                        T.showShort(RegisterActivity.this, "注册成功");
                        //注册成功登录
                        userFacde.Login(phoneInput.getText().toString(), setPswdInput.getText().toString(), "login", AppContext.getContext().getImei());
                        waitView.showWaitPop();
                    } else {
                        waitView.dismiss();
                        T.showShort(RegisterActivity.this, "注册失败");
                    }
                    break;
                case 65538:

				LoginResponseEntity entity=(LoginResponseEntity)msg.obj;
				waitView.dismiss();
                    // A null entity or any non-empty action counts as a failed login and returns
                    // here, leaving this screen open.
                    if(entity==null||!StringUtil.isNullOrEmpty(entity.getAction())){
                        T.showShort(RegisterActivity.this, "密码错误");
                        return;
                    } else {
                        T.showShort(RegisterActivity.this, "登录成功");
                    }
				//记录用户登录信息
				if(entity!=null&&entity.getAppuser()!=null){
					spUtil.saveStringValue("appuser_id", entity.getAppuser().getAppuser_id());
					spUtil.saveStringValue("login_phone", entity.getAppuser().getTel());
					// The password is read again from the input field and stored Base64-encoded,
					// both in preferences and on the UserInfo saved below.
					String pswd = Base64.encode(setPswdInput.getText().toString().getBytes());
					spUtil.saveStringValue("login_pass", pswd);
					UserInfo userInfo=entity.getAppuser();
					// Looks the user up by id to choose between updating an existing row and
					// inserting a new one; a new row also gets empty car fields.
					UserInfo itemUserInfo=UserDBManage.getInstance().getUserInfo(userInfo.getAppuser_id());
					userInfo.setPassword(pswd);
					userInfo.setAddress("");
					if(itemUserInfo!=null){
						UserDBManage.getInstance().UpdateUserInfo(userInfo);
					}else {
						userInfo.setAddress("");
						userInfo.setCar_id("");
						userInfo.setCar_position("");
						UserDBManage.getInstance().insert(userInfo);
					}
					// Other screens are refreshed before this activity and the login screen are
					// finished.
					refreshActivity();
					//关闭登录界面和注册界面
					Activity activity=ActivityStack.getInstance().getLastActivity();
					// Only a LoginAcitvity at the last position of ActivityStack is closed; any
					// other activity there is left alone.
					if(activity instanceof LoginAcitvity){
						LoginAcitvity loginAcitvity=(LoginAcitvity)activity;
						loginAcitvity.finish();
					}
					RegisterActivity.this.finish();
				}
				break;
			case -1:
				// On a timeout the popup is dismissed so the user can retry.
				T.showShort(RegisterActivity.this, "连接超时");
				waitView.dismiss();
				break;
			}
		}
	};

    /**
     * Inner class, so its callbacks can reach getIdentifyingCode directly.
     */
    class TimeCount extends CountDownTimer{
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getIdentifyingCode.setText("重新获取");
            // Re-enables the button with a retry label once the 60 seconds run out.
            getIdentifyingCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getIdentifyingCode.setEnabled(false);
            // Shows whole seconds left by integer division, so 45800 ms left displays 45秒.
            getIdentifyingCode.setText(millisUntilFinished / 1000+"秒");
        }
    }
	private SharedPreferencesUtil spUtil;

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish callbacks from touching this activity's views
        // after it is destroyed.
        time.cancel();
        super.onDestroy();
    }

    /**
     * Looks up four activities through ActivityStack: positions 0 and 1 and two dedicated getters.
     * Each one is refreshed only if it has the expected type; instanceof is false for null, so a
     * missing screen is skipped.
     */
    private void refreshActivity(){
        final Activity activity=ActivityStack.getInstance().getNextActivity(0);
        if(activity instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.refreshMyFragment();
        }
        final Activity washActivity=ActivityStack.getInstance().getNextActivity(1);
        if(washActivity instanceof CarWashActivity){
            CarWashActivity carWashActivity = (CarWashActivity) washActivity;
            carWashActivity.initData();
        }
        Activity companyPayActivity=ActivityStack.getInstance().getCompanyCarWashActivityCompanyPay();
        if(companyPayActivity instanceof CompanyCarWashActivityCompanyPay){
            CompanyCarWashActivityCompanyPay carWashActivityCompanyPay = (CompanyCarWashActivityCompanyPay) companyPayActivity;
            carWashActivityCompanyPay.initData();
        }
        Activity selfPayActivity=ActivityStack.getInstance().getCompanyCarWashActivitySelfPay();
        if(selfPayActivity instanceof CompanyCarWashActivitySelfPay){
            CompanyCarWashActivitySelfPay carWashActivitySelfPay = (CompanyCarWashActivitySelfPay) selfPayActivity;
            carWashActivitySelfPay.initData();
        }
    }
}
