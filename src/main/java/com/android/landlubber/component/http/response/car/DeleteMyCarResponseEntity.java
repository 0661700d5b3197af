/*
 * Represents the reply to removing a car. The body arrives through parseSelf, is logged at info
 * level and is deserialized by JsonUtil into a new DeleteMyCarResponseEntity. That instance lives
 * in responseEntity and is returned by getData, where result, appuser_id, action and appuser are
 * read.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class DeleteMyCarResponseEntity implements ResponseEntity {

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
	
	/**
	 * Self-typed holder for the parsed reply; getData yields null if parseSelf has not yet been
	 * called.
	 */
	private DeleteMyCarResponseEntity responseEntity;

	private UserInfo appuser;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), DeleteMyCarResponseEntity.class);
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

	/**
	 * Callers must go through this object; the same getters on the receiver return only values
	 * given through its setters.
	 */
	public DeleteMyCarResponseEntity getData() {
		return responseEntity;
	}
	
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
