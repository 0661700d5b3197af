/*
 * Fetches a user's profile by user id. handle posts the id to the user-info URL. onHandle passes
 * the parsed reply's data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.GetUserInfoRequsetEntity;
import com.android.landlubber.component.http.response.login.GetUserInfoResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取用户信息
 * 
 *
 */
public class GetUserInfoSeviceHandler extends ServiceHandler {

	/**
	 * User id sent as the only request field, taken as given from the constructor.
	 */
	private String appuser_id;

	public GetUserInfoSeviceHandler(String appuser_id, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_USER_INFO;
		// A new request is built on each handle call from the stored id.
		GetUserInfoRequsetEntity request = new GetUserInfoRequsetEntity(appuser_id);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				GetUserInfoResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast relies on GetUserInfoResponseEntity being the class passed to
		// executePostRequest.
		GetUserInfoResponseEntity resp = (GetUserInfoResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// 65590 is the code a Handler must check for user info, unlike the code 65564 that the
		// profile-edit handler sends.
		msg.what = 65590;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
