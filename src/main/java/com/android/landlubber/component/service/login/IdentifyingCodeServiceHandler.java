/*
 * Asks the server for a verification code for a phone number. handle posts the number to the
 * identifying-code URL. onHandle hands the parsed reply's data to the caller's Handler in a
 * Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.IdentifyingCodeRequestEntity;
import com.android.landlubber.component.http.response.login.IdentifyingCodeResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取验证码
 * 
 *
 */
public class IdentifyingCodeServiceHandler extends ServiceHandler {

	/**
	 * Phone number, sent as given. This code does no format check, so that is left to the caller
	 * or the server.
	 */
	private String tel;

	public IdentifyingCodeServiceHandler(String tel, Handler handler) {
		super(handler);
		this.tel = tel;
	}

	@Override
	public void handle() {

		String url = HttpConstants.GETIDENTIFYINGCODE;
		// The request wraps only the phone number.
		IdentifyingCodeRequestEntity request = new IdentifyingCodeRequestEntity(
				tel);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				IdentifyingCodeResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast must name the response class given in handle, or it throws ClassCastException.
		IdentifyingCodeResponseEntity resp = (IdentifyingCodeResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// The Handler finds the verification-code reply by 65539.
		msg.what = 65539;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
