/*
 * Carries the server's reply to adding a car. parseSelf takes the body of the ResponseMessage,
 * logs it and has JsonUtil map it onto a fresh AddMyCarResponseEntity stored in responseEntity.
 * getData hands back that instance, whose getters expose result, appuser_id, action and the
 * appuser record.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class AddMyCarResponseEntity implements ResponseEntity {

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
	
	private AddMyCarResponseEntity responseEntity;

	private UserInfo appuser;
	/**
	 * Only the parsed copy receives the JSON values, so getResult on the receiver stays null
	 * unless set through its setter; contentType plays no part.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), AddMyCarResponseEntity.class);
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

	public AddMyCarResponseEntity getData() {
		return responseEntity;
	}
	
	/**
	 * Delegates to Object, giving the class name and hash code rather than field values.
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
