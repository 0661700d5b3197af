/*
 * Models a reply with result, appuser_id and action strings. parseSelf ignores its contentType,
 * logs the response text and deserializes it as JSON into a second CancelOrderResponseEntity held
 * in a private field. Callers must call parseSelf first and then read the values from getData(),
 * because parsing does not set the outer object's own fields.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class CancelOrderResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private CancelOrderResponseEntity cancelOrderResponseEntity;
	private String result,appuser_id,action;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("cancelOrderResponseEntity", "Resp: " + responseMsg.getData());
		cancelOrderResponseEntity = JsonUtil.readValue(responseMsg.getData(), CancelOrderResponseEntity.class);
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
	 * Null before parseSelf; afterwards it is the instance created by the latest parse.
	 */
	public CancelOrderResponseEntity getData() {
		return cancelOrderResponseEntity;
	}
	@Override
	public String toString() {
		return super.toString();
	}

}
