/*
 * Wraps the reply to deleting a car position. parseSelf logs the body and passes it to
 * JsonUtil.readValue with this class as the target type, storing the result in responseEntity.
 * getData returns it, and the result, appuser_id, action and appuser getters are read on that
 * returned object.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class DeleteMyCarPositionResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	/**
	 * result
	 * */
	private String result;
	/**
	 * appuser_id
	 * */
	private String appuser_id;
	/**
	 * action
	 * */
	private String action;
	
	private DeleteMyCarPositionResponseEntity responseEntity;

	private UserInfo appuser;
	/**
	 * The contentType argument is ignored, and the fields of this receiving instance are left
	 * untouched.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), DeleteMyCarPositionResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAppuser_id() {
		return appuser_id;
	}

	public void setAppuser_id(String appuser_id) {
		this.appuser_id = appuser_id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public DeleteMyCarPositionResponseEntity getData() {
		return responseEntity;
	}
	
	/**
	 * Uses Object's default text, so the fields do not appear when an instance is printed.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	public UserInfo getAppuser() {
		return appuser;
	}

	public void setAppuser(UserInfo appuser) {
		this.appuser = appuser;
	}


}
