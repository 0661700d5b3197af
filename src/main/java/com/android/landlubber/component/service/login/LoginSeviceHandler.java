/*
 * Logs a user in. handle posts phone, password, action id and device IMEI to the login URL.
 * onHandle sends the parsed reply's data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.LoginRequsetEntity;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 登录或注册
 * 
 *
 */
public class LoginSeviceHandler extends ServiceHandler {

	private String tel; //电话
	private String pswd;//密码
	private String action;//动作 ID
	private String imei; //机器IMEI码

	/**
	 * The four Strings are stored as given. Their order here must match how callers pass them,
	 * since the compiler cannot tell them apart.
	 */
	public LoginSeviceHandler(String tel, String pswd, String action,
			String imei, Handler handler) {
		super(handler);
		this.tel=tel;
		this.pswd=pswd;
		this.action=action;
		this.imei=imei;
		
	}

	@Override
	public void handle() {
		String url = HttpConstants.LOGIN;
		// Fields go to the request in the order tel, pswd, action, imei. A swap among these
		// Strings compiles silently.
		LoginRequsetEntity request=new LoginRequsetEntity(tel, pswd, action, imei); 
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				LoginResponseEntity.class, this, url);

	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The entity is cast to LoginResponseEntity, the class passed to executePostRequest above.
		LoginResponseEntity resp = (LoginResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// Code 65538 marks a login reply. RegisterSeviceHandler posts to the same URL but uses
		// 65544.
		msg.what = 65538;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
		 
	}

}
