/*
 * Handles phone-and-password login. isCanLogin checks the input, then a wait popup is shown and
 * userFacde.Login is called with the IMEI from AppContext. apiHandler receives the reply. On
 * success it stores the user id, phone and a Base64 form of the typed password in
 * SharedPreferences, and inserts or updates the user row through UserDBManage. It then re-runs
 * initialisation on any matching activities on the ActivityStack and finishes. The stored phone is
 * put back into the phone field when the screen opens again.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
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
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.database.UserDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 * */
public class LoginAcitvity extends BaseActivity
{
	private LinearLayout backLayout;
	private TextView topText,registerText,forgetPswdText;
	private EditText loginPhoneInput,loginPswdInput;
	private UserFacde userFacde;
	private SharedPreferencesUtil spUtil;
	private Button loginBtn;
	private String phone;
	private WaitView waitView;
	/**
	 * Both handled cases dismiss waitView, so the popup shown in onClick always closes when either
	 * reply arrives.
	 */
	APIHandler apiHandler = new APIHandler()
	{

		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case -1:
					waitView.dismiss();
					T.showShort(LoginAcitvity.this, "网络连接超时");
					break;
				case 65538:// 登录
					UserInfo userInfo;
					LoginResponseEntity entity=(LoginResponseEntity) msg.obj;
					waitView.dismiss();
					// An empty action means success. A null entity or a non-empty action both lead
					// to the wrong-password toast.
					if(entity!=null&&StringUtil.isNullOrEmpty(entity.getAction()))
					{
						// If the action is empty but appuser is null, nothing happens after the
						// wait view is dismissed.
						if(entity.getAppuser()!=null)
						{
									T.showShort(LoginAcitvity.this, "登录成功");
									spUtil.saveStringValue("appuser_id", entity.getAppuser().getAppuser_id());
									spUtil.saveStringValue("login_phone", entity.getAppuser().getTel());
									// Encodes the text still in the password field when the reply
									// arrives. The same string goes into preferences and onto the
									// user record.
									String pswd = Base64.encode(loginPswdInput.getText().toString().getBytes());
									spUtil.saveStringValue("login_pass", pswd);
									userInfo=entity.getAppuser();
									// Whether a row exists for this user id decides between
									// updating it and inserting a new one.
									UserInfo  info=UserDBManage.getInstance().getUserInfo(userInfo.getAppuser_id());//判断用户信息是不是处于数据库
									userInfo.setPassword(pswd);
									if(info!=null)//用户在数据库
									{
										UserDBManage.getInstance().UpdateUserInfo(userInfo);
									}else{//用户不在数据库
										// New rows get empty address and car fields instead of
										// whatever the server record held for them.
										userInfo.setAddress("");
										userInfo.setCar_id("");
										userInfo.setCar_position("");
										UserDBManage.getInstance().insert(userInfo);
									}
									// Runs before finish so the activities below see the new login
									// as soon as this screen closes.
									refreshActivity();
									finish();
								}
							}else{
								T.showShort(LoginAcitvity.this, "密码错误");
							}
						break;
				
					
				}
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.base_top_layout_back:// 返回
				finish();
				break;
			case R.id.register_text:// 注册
				Utils.startActivity(this, RegisterActivity.class);
				break;
			case R.id.forget_pswd_text://忘记密码
				Utils.startActivity(this, ForgetPswdActivity.class);
				break;
			case R.id.login_button://登录
				if(isCanLogin())
				{
					waitView.showWaitPop();
					// The password goes to the facade as typed. Base64 encoding only happens for
					// local storage after a successful reply.
					userFacde.Login(loginPhoneInput.getText().toString(), loginPswdInput.getText().toString(), "login", AppContext.getContext().getImei());
					
				}
				break;
						
		}
	}
	
	/**
	 * 是否可以登录
	 * */
	private boolean isCanLogin()
	{
		// The checks run in order and only the first failure is reported. Example: an 11-digit
		// phone with password "12345" fails only the six-character rule.
		boolean isCan=false;
		if(StringUtil.isNullOrEmpty(loginPhoneInput.getText().toString()))
		{
			T.showShort(this,"手机号码必须填写");
		}else if(StringUtil.isNullOrEmpty(loginPswdInput.getText().toString())){
			T.showShort(this,"密码必须填写");
		}else if(loginPhoneInput.getText().toString().length()<11){
			// Only a minimum length is enforced here; the regex check runs in the text watcher as
			// a warning and does not block login.
			T.showShort(this,"请输入11位的手机号码");
		}else if(loginPswdInput.getText().toString().length()<6){
			T.showShort(this,"密码不能少于6位");
		}else{
			isCan=true;
		}
		return isCan;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.login;
	}

	@Override
	public void initViews()
	{
		loginPhoneInput=(EditText)findViewById(R.id.login_phone_input);
		loginPswdInput=(EditText)findViewById(R.id.login_pswd_input);
		registerText=(TextView)findViewById(R.id.register_text);
		loginBtn=(Button) findViewById(R.id.login_button);
		forgetPswdText=(TextView)findViewById(R.id.forget_pswd_text);
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
	
	}

	@Override
	public void setListener()
	{
		backLayout.setOnClickListener(this);
		registerText.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		forgetPswdText.setOnClickListener(this);
		
		loginPhoneInput.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
				// Only warns, and only at exactly 11 characters. Unlike the forgotten-password
				// screen, it sends no request.
				if(loginPhoneInput.getText().toString().length()==11&&!isPhoneNumberValid(loginPhoneInput.getText().toString()))
				{
					T.showShort(LoginAcitvity.this, "请输入合法的手机号码");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{}
			
			@Override
			public void afterTextChanged(Editable arg0)
			{}
			});
	
	}

	@Override
	public void initData()
	{
		topText.setText("登录");
		waitView = new WaitView(this, true, false, "正在登录...");
		spUtil=new SharedPreferencesUtil(this);
		userFacde=FacadeFactory.getUserFacade(apiHandler);
		// Reads the phone saved by the last successful login, so returning users find the number
		// already filled in.
		phone=spUtil.readStringValue("login_phone", "");
		if(!StringUtil.isNullOrEmpty(phone))
		{
			loginPhoneInput.setText(phone);
		}
	}
	
	/*
	 * 验证手机号码是否合法
	 * */
	public static boolean isPhoneNumberValid(String phoneNumber)
	{
		boolean isValid = false;
		// Same pattern as ForgetPswdActivity: 11 digits with an allowed three-digit prefix, for
		// example "17712345678".
		String expression = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";
		/*
		 * 创建Pattern对象
		 */
		Pattern pattern = Pattern.compile(expression);
		/*
		 * 创建Matcher对象
		 */
		Matcher matcher = pattern.matcher(phoneNumber);
		if (matcher.matches())
		{
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * 刷新界面
	 * */
	private void refreshActivity()
	{
		// The instanceof test also turns away a null return, so an entry that is missing or of
		// another type is skipped.
		Activity homeActivity = ActivityStack.getInstance().getNextActivity(0);
		if (homeActivity instanceof MainActivity)
		{
			MainActivity mainActivity=(MainActivity)homeActivity;
			mainActivity.refreshMyFragment();
		}
		Activity washActivity=ActivityStack.getInstance().getNextActivity(1);
		if (washActivity instanceof CarWashActivity)
		{
			CarWashActivity carwashActivity=(CarWashActivity)washActivity;
			carwashActivity.initData();
		}
		// Each entry is handled independently: a missing one does not stop the ones after it from
		// being refreshed.
		Activity companyPayActivity=ActivityStack.getInstance().getCompanyCarWashActivityCompanyPay();//企业洗车(企业付款)
		if (companyPayActivity instanceof CompanyCarWashActivityCompanyPay)
		{
			CompanyCarWashActivityCompanyPay carWashActivityCompanyPay=(CompanyCarWashActivityCompanyPay)companyPayActivity;
			carWashActivityCompanyPay.initData();
		}
		Activity selfPayActivity=ActivityStack.getInstance().getCompanyCarWashActivitySelfPay();//企业洗车(自己付款)
		if (selfPayActivity instanceof CompanyCarWashActivitySelfPay)
		{
			CompanyCarWashActivitySelfPay carWashActivitySelfPay=(CompanyCarWashActivitySelfPay)selfPayActivity;
			carWashActivitySelfPay.initData();
		}
	}

	
}
