/*
 * Models the reply to a delete-message request. parseSelf runs first: it logs the body and
 * deserializes it into a separate DeleteMessageResponseEntity kept in responseEntity. getData then
 * returns that object, so its result, appuser_id, action and appuser can be read.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class DeleteMessageResponseEntity implements ResponseEntity {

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
	 * Null until parseSelf runs; each call replaces it with a newly parsed instance.
	 */
	private DeleteMessageResponseEntity responseEntity;

	private UserInfo appuser;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), DeleteMessageResponseEntity.class);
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
	 * Returns the parsed copy, not this object; on a reused instance it reflects the latest
	 * parseSelf call.
	 */
	public DeleteMessageResponseEntity getData() {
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
