/*
 * Carries a server reply made of three strings: result, appuser_id and action. parseSelf logs the
 * raw response text and parses it as JSON into a new instance of this same class, kept in a
 * private field. The values therefore land on that inner object, not on the one parseSelf was
 * called on. Callers read them through getData() and its getters after parseSelf has run.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class RechargetResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private RechargetResponseEntity rechargetResponseEntity;
	private String result,appuser_id,action;
	
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("rechargetResponseEntity", "Resp: " + responseMsg.getData());
		// The contentType argument is not used, so the body is always read as JSON, and each call
		// replaces any earlier parsed instance.
		rechargetResponseEntity = JsonUtil.readValue(responseMsg.getData(), RechargetResponseEntity.class);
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

	public RechargetResponseEntity getData() {
		return rechargetResponseEntity;
	}	

	@Override
	public String toString() {
		return super.toString();
	}

}
