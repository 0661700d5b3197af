/*
 * Changes a user's password. handle posts the user id, old password and new password to the
 * edit-password URL. onHandle passes the parsed reply's data to the caller's Handler in a Message.
 */
package com.android.landlubber.component.service.login;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.EditPswdRequsetEntity;
import com.android.landlubber.component.http.response.login.EditPswdResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 修改密码 请求
 * 
 *
 */
public class EditPswdSeviceHandler extends ServiceHandler {
	/**
	 * Current password, sent for the server to check. This code does no validation of its own.
	 */
	private String oldpassword;
	/**
	 * Replacement password, sent exactly as given.
	 */
	private String newpassword;
	private String appuser_id;

	/**
	 * Parameters are all Strings in the order id, old, new. Swapping old and new at the call site
	 * compiles without error and sends them reversed.
	 */
	public EditPswdSeviceHandler(String appuser_id, String oldpassword,
			String newpassword, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.oldpassword = oldpassword;
		this.newpassword = newpassword;
	}

	@Override
	public void handle() {
		String url = HttpConstants.EDIT_PSWD;
		// Argument order is user id, old password, new password. It must match the request
		// entity's constructor, since all three are Strings.
		EditPswdRequsetEntity request = new EditPswdRequsetEntity(appuser_id,
				oldpassword, newpassword);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				EditPswdResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast matches the class given to executePostRequest; any other type throws
		// ClassCastException.
		EditPswdResponseEntity resp = (EditPswdResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// The Handler recognizes the password-change reply by 65577.
		msg.what = 65577;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
