/*
 * Holds the reply to an add-car-position request. parseSelf logs the raw body and deserializes it
 * with JsonUtil into a second instance of this class, which getData returns. The getters on that
 * second instance carry result, appuser_id, action and appuser, so callers read these fields
 * through getData() after parseSelf has run.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class AddMyCarPositionResponseEntity implements ResponseEntity {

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
	 * Set only by parseSelf, so getData returns null until parsing has happened.
	 */
	private AddMyCarPositionResponseEntity responseEntity;

	private UserInfo appuser;
	/**
	 * contentType is not consulted, and the receiver's own fields stay unchanged; only the newly
	 * parsed instance gets the JSON values.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), AddMyCarPositionResponseEntity.class);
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

	public AddMyCarPositionResponseEntity getData() {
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
