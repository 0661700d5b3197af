/*
 * Holds a reply carrying result, appuser_id and action strings plus an appuser UserInfo object.
 * parseSelf logs the body and parses it as JSON into a new instance of this class. That inner
 * instance, reached through getData(), is where the parsed values sit, while the fields of the
 * object parseSelf ran on stay unset.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class SaveSuggestionResponseEntity implements ResponseEntity{

	private static final long serialVersionUID = -3223379432543619153L;
	private SaveSuggestionResponseEntity responseEntity;
	private String result,appuser_id,action;
	private UserInfo appuser;
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		// The log tag here is LoginResponseEntity, so entries from this class appear under that
		// tag in logcat.
		Log.i("LoginResponseEntity", "Resp: " + responseMsg.getData());
		responseEntity = JsonUtil.readValue(responseMsg.getData(), SaveSuggestionResponseEntity.class);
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
	 * Null until parseSelf has run.
	 */
	public SaveSuggestionResponseEntity getData() {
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
