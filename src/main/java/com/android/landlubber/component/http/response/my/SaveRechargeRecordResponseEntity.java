/*
 * Wraps a reply with result, appuser_id and action strings. parseSelf turns the JSON body into a
 * separate instance of this class and stores it, so the fields of the receiving object stay unset
 * and values are read from getData() afterwards.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class SaveRechargeRecordResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private SaveRechargeRecordResponseEntity saveRechargeRecordResponseEntity;
	private String result,appuser_id,action;
	
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("saveRechargeRecordResponseEntity", "Resp: " + responseMsg.getData());
		saveRechargeRecordResponseEntity = JsonUtil.readValue(responseMsg.getData(), SaveRechargeRecordResponseEntity.class);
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
	 * Returns null until parseSelf has been called at least once.
	 */
	public SaveRechargeRecordResponseEntity getData() {
		return saveRechargeRecordResponseEntity;
	}	

	/**
	 * Uses Object's toString, which prints the class name and hash code rather than any parsed
	 * field.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
