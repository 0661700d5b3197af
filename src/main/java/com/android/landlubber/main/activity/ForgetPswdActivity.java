/*
 * Runs the forgotten-password screen: the user enters a phone number, requests a verification
 * code, and types it back before going on to ReSetPswdActivity. A code request starts a 60-second
 * countdown on the "get code" text and calls userFacde.IdentifyingCode. apiHandler stores the
 * returned code in IdentifyingCode, along with the phone number shown at that moment. isCanGoNext
 * checks the typed code and the current phone against those stored values. A RESULT_OK from the
 * reset screen closes this screen too.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.login.IdentifyingCodeResponseEntity;
import com.android.landlubber.component.landlubberFacade.UserFacde;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码（重新设置密码）
 * */
public class ForgetPswdActivity extends BaseActivity
{
	private LinearLayout backLayout;
	private TextView topText,register_text,get_identifyingCode;
	private EditText phoneInput,identifyingCodeInput;
	private UserFacde userFacde;
	private Button next;
	/**
	 * Stays null until a response carries a non-empty code, so isCanGoNext can tell the user to
	 * request a code first.
	 */
	private String IdentifyingCode;
	// The phone number the code was sent to, saved when the code arrives.
	private String IdentifyingCodePhone;
	/**
	 * Created in initData, so that must run before any click on the get-code view calls
	 * time.start().
	 */
	private TimeCount time;
	/**
	 * Only one message type is handled; any other msg.what value is ignored.
	 */
	APIHandler apiHandler = new APIHandler()
	{			
		@SuppressWarnings("unchecked")
		@Override
		public void dispatchMessage(Message msg)
		{
			switch (msg.what)
			{												
				case 65539:// 验证码
					IdentifyingCodeResponseEntity identifyingCodeEntity=(IdentifyingCodeResponseEntity) msg.obj;
					// An empty or missing code leaves the earlier stored code and phone unchanged,
					// so an older code still counts.
					if(identifyingCodeEntity!=null&&!StringUtil.isNullOrEmpty(identifyingCodeEntity.getValidatenum()))
					{
						IdentifyingCode=identifyingCodeEntity.getValidatenum();
						IdentifyingCodePhone=phoneInput.getText().toString();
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
			case R.id.get_identifyingCode:// 获取验证码
				if(isCanGetIdentifyingCode())
				{
					// The countdown starts before the request goes out, so the view is disabled on
					// the first tick whatever the server replies.
					time.start();
					userFacde.IdentifyingCode(phoneInput.getText().toString());
				}
				break;
			case R.id.register_text:// 注册
				finish();
				break;
			case R.id.next_step://下一步
				// The phone number goes to the reset screen under the key "phone", with request
				// code 1, which onActivityResult waits for.
				if(isCanGoNext())
				{
					Intent intent=new Intent(this,ReSetPswdActivity.class);
					intent.putExtra("phone",phoneInput.getText().toString());
					startActivityForResult(intent, 1);
				}
				break;
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.forget_pswd;
	}

	@Override
	public void initViews()
	{
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		register_text=(TextView)findViewById(R.id.register_text);
		get_identifyingCode=(TextView)findViewById(R.id.get_identifyingCode);
		phoneInput=(EditText)findViewById(R.id.phone_input);
		identifyingCodeInput=(EditText)findViewById(R.id.identifyingCode_input);
		next=(Button)findViewById(R.id.next_step);

	}

	@Override
	public void setListener()
	{
		backLayout.setOnClickListener(this);
		register_text.setOnClickListener(this);
		get_identifyingCode.setOnClickListener(this);
		next.setOnClickListener(this);
		
		phoneInput.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
				// Fires on every edit, so each time the text becomes a valid 11-digit number the
				// registration check runs again; shorter or longer text does nothing.
				if(phoneInput.getText().toString().length()==11&&isPhoneNumberValid(phoneInput.getText().toString()))
				{
					userFacde.PhoneIsRegister(phoneInput.getText().toString());
				}else if(phoneInput.getText().toString().length()==11&&!isPhoneNumberValid(phoneInput.getText().toString())){
					T.showShort(ForgetPswdActivity.this, "请输入合法的手机号码");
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
		topText.setText("忘记密码");
		userFacde = FacadeFactory.getUserFacade(apiHandler);
		// 60000 ms in total with a tick every 1000 ms, which gives roughly one label update per
		// second for a minute.
		time = new TimeCount(60000, 1000);//构造CountDownTimer对象
	}
	
	/**
	 * 是否可以获取验证码
	 * */
	private boolean isCanGetIdentifyingCode()
	{
		// Checks that the phone is not empty, then that it passes isPhoneNumberValid; only the
		// first failure is shown as a toast.
		boolean isCan=false;
		if(StringUtil.isNullOrEmpty(phoneInput.getText().toString()))
		{
			T.showShort(this,"手机号码必须填写");
		}else if(!isPhoneNumberValid(phoneInput.getText().toString())){
			T.showShort(this,"手机号码不合法");
		}else{
			isCan=true;
		}
		return isCan;
	}

	/**
	 * 校验验证码
	 * */
	private boolean isCanGoNext()
	{
		// The checks run in order and only the first failure is reported. Example: stored code
		// "1234", typed "1234", current phone the same as IdentifyingCodePhone, which gets through
		// to the length check.
		boolean isCan=false;
		if(StringUtil.isNullOrEmpty(phoneInput.getText().toString()))
		{
			T.showShort(this,"手机号码必须填写");
		}else if(StringUtil.isNullOrEmpty(IdentifyingCode)){
			T.showShort(this,"请先获取验证码");
		}else if(StringUtil.isNullOrEmpty(identifyingCodeInput.getText().toString())){
			T.showShort(this,"验证码必须填写");
		}else if(!IdentifyingCode.equals(identifyingCodeInput.getText().toString())
				||!phoneInput.getText().toString().equals(IdentifyingCodePhone)){
			T.showShort(this,"验证码错误");
		}else if(phoneInput.getText().toString().length()<11){
			T.showShort(this,"请输入11位的手机号码");
		}else{
			isCan=true;
		}
		return isCan;
	}
	
	
	/*
	 * 验证手机号码是否合法
	 * */
	public static boolean isPhoneNumberValid(String phoneNumber)
	{
		boolean isValid = false;
		// Needs exactly 11 digits: a three-digit prefix from the listed groups and then eight more
		// digits. For example, "13812345678" is "138" plus "12345678" and matches.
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

	
	
    
    
    /**接收从重置密码Activity反馈回来的信息*/    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {                
        // Only the reset screen's success closes this screen. Backing out of the reset screen
        // leaves the user here.
        if(requestCode == 1&& resultCode == RESULT_OK)
        {                       
        	finish();           
        }              
        super.onActivityResult(requestCode, resultCode, data);    
    } 
    
    
   
   
    /**
     * 计时器
     * */
    class TimeCount extends CountDownTimer 
    {//继承自CountDownTimer
        /**
         * Updates get_identifyingCode directly, so it must only run while this activity's views
         * exist.
         */
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish()
        {//计时完毕时触发
        	get_identifyingCode.setText("重新获取");
        	get_identifyingCode.setEnabled(true);
        }
        
        @Override
        public void onTick(long millisUntilFinished)
        {//计时过程显示
        	get_identifyingCode.setEnabled(false);
        	// Integer division cuts off the remainder. For example, 45300 ms left shows "45秒".
        	get_identifyingCode.setText(millisUntilFinished /1000+"秒");
        }
    }


    @Override
    protected void onResume()
    {
    	super.onResume();
    }

    @Override
    protected void onDestroy()
    {
    	// Cancels any running countdown so onTick and onFinish no longer touch this activity's
    	// views after it is destroyed.
    	time.cancel();
    	super.onDestroy();
    }
    

}
