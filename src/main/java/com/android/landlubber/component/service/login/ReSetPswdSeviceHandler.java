/*
 * Sets a new password for a user through the forgotten-password flow. handle posts the user id and
 * new password to the forget-password URL. onHandle sends the parsed reply's data to the caller's
 * Handler in a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.ReSetPswdRequsetEntity;
import com.android.landlubber.component.http.response.login.ReSetPswdResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 忘记密码，重设密码
 * 
 *
 */
public class ReSetPswdSeviceHandler extends ServiceHandler {

	/**
	 * Target user, identified by id rather than by phone number.
	 */
	private String appuser_id;
	/**
	 * New password, sent exactly as given. This request carries no old password.
	 */
	private String password;

	/**
	 * Parameter order is user id then password. Both are Strings, so a swap at the call site is
	 * not caught by the compiler.
	 */
	public ReSetPswdSeviceHandler(String appuser_id, String password,
			Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.password = password;
	}

	@Override
	public void handle() {
		String url = HttpConstants.FORGET_PSWD;
		// Only the id and the new password are sent.
		ReSetPswdRequsetEntity request = new ReSetPswdRequsetEntity(appuser_id,
				password);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				ReSetPswdResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// Casts to the response class passed in handle. A mismatch throws ClassCastException.
		ReSetPswdResponseEntity resp = (ReSetPswdResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// 65545 marks the reset reply for the Handler.
		msg.what = 65545;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
