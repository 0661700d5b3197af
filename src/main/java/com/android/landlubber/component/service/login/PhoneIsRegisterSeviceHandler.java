/*
 * Checks whether a phone number is already registered. handle posts the number to the phone-exists
 * URL. onHandle relays the parsed reply's data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.PhoneIsRegisterRequsetEntity;
import com.android.landlubber.component.http.response.login.GetPhoneExistResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 手机号是否已注册
 * 
 *
 */
public class PhoneIsRegisterSeviceHandler extends ServiceHandler {
	/**
	 * Number taken from the constructor's phone argument and sent as the only request field.
	 */
	private String tel; //用户的电话
	public PhoneIsRegisterSeviceHandler(String phone,Handler handler) {
		super(handler);
		this.tel=phone;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_PHONE_EXIST;  
		// The request carries only the phone number.
		PhoneIsRegisterRequsetEntity request=new PhoneIsRegisterRequsetEntity(tel);
		 
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				GetPhoneExistResponseEntity.class, this, url);
		
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast matches GetPhoneExistResponseEntity given to executePostRequest.
		GetPhoneExistResponseEntity resp = (GetPhoneExistResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// The Handler reads the registration check from messages with code 65540.
		msg.what = 65540;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
