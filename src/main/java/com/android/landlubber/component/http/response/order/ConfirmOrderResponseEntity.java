/*
 * Represents a reply with result, appuser_id and action strings. parseSelf logs the response text,
 * then reads it as JSON into a separate ConfirmOrderResponseEntity stored in a private field. The
 * parsed values are found on that instance through getData(), so parseSelf must be called before
 * getData() returns anything but null.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class ConfirmOrderResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private ConfirmOrderResponseEntity confirmOrderResponseEntity;
	private String result,appuser_id,action;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("confirmOrderResponseEntity", "Resp: " + responseMsg.getData());
		confirmOrderResponseEntity = JsonUtil.readValue(responseMsg.getData(), ConfirmOrderResponseEntity.class);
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
	public ConfirmOrderResponseEntity getData() {
		return confirmOrderResponseEntity;
	}
	/**
	 * Inherited Object output: class name and hash code only, no parsed values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
