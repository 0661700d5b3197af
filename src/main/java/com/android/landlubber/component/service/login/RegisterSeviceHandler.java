/*
 * Registers a user. It sends the same four fields as login to the same URL. handle posts phone,
 * password, action id and IMEI. onHandle parses the reply as a registration response and sends its
 * data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.LoginRequsetEntity;
import com.android.landlubber.component.http.response.login.RegisterResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 注册
 * 
 * 
 */
public class RegisterSeviceHandler extends ServiceHandler {

	private String tel; // 电话
	private String pswd;// 密码
	/**
	 * Action id sent with the request. With URL and request type shared with login, this is the
	 * only request value the caller can set differently for registration.
	 */
	private String action;// 动作 ID
	private String imei; // 机器IMEI码

	public RegisterSeviceHandler(String tel, String pswd, String action,
			String imei, Handler handler) {
		super(handler);
		this.tel = tel;
		this.pswd = pswd;
		this.action = action;
		this.imei = imei;

	}

	@Override
	public void handle() {
		// This is the LOGIN URL, the same one LoginSeviceHandler uses. Only the response class and
		// the message code differ.
		String url = HttpConstants.LOGIN;
		// Uses LoginRequsetEntity with the same argument order as LoginSeviceHandler: tel, pswd,
		// action, imei.
		LoginRequsetEntity request = new LoginRequsetEntity(tel, pswd, action,
				imei);
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				RegisterResponseEntity.class, this, url);

	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The reply is parsed as RegisterResponseEntity, so msg.obj holds registration data rather
		// than login data.
		RegisterResponseEntity resp = (RegisterResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// 65544, rather than login's 65538, lets the Handler tell a registration reply from a
		// login reply even though both call one URL.
		msg.what = 65544;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
