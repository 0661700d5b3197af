/*
 * Updates a user's profile. handle posts the held UserInfo to the edit-user URL. onHandle sends
 * the parsed reply's data to the caller's Handler in a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.EditUserRequsetEntity;
import com.android.landlubber.component.http.response.login.LoginResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 修改用户资料请求
 * 
 *
 */
public class EditUserSeviceHandler extends ServiceHandler {
 
	/**
	 * Profile object kept by reference. Changes made to it after construction but before handle
	 * runs are what gets sent.
	 */
	private UserInfo userInfo;

	public EditUserSeviceHandler(UserInfo userInfo, Handler handler) {
		super(handler);
		this.userInfo=userInfo;
	}
	@Override
	public void handle() {
		String url = HttpConstants.EDIT_USERINFO;
		// The request is built from the whole UserInfo object rather than from separate fields.
		EditUserRequsetEntity request=new EditUserRequsetEntity(userInfo);
		
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				LoginResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// Because the response class is LoginResponseEntity, msg.obj carries data of the same type
		// a login reply delivers.
		LoginResponseEntity resp = (LoginResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// 65564 separates this reply from the login reply's 65538, even though both share a
		// response class.
		msg.what = 65564;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
