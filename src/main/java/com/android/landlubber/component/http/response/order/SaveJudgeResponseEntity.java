/*
 * Represents a reply with result, appuser_id and action strings. parseSelf logs the response body
 * and parses it as JSON into a new SaveJudgeResponseEntity kept in a private field, and getData()
 * hands that instance back. The object parseSelf runs on keeps its own fields unset, so read the
 * values through getData().
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class SaveJudgeResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private SaveJudgeResponseEntity saveJudgeResponseEntity;
	private String result,appuser_id,action;
	
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("saveJudgeResponseEntity", "Resp: " + responseMsg.getData());
		saveJudgeResponseEntity = JsonUtil.readValue(responseMsg.getData(), SaveJudgeResponseEntity.class);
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
	 * Null until parseSelf has been called once.
	 */
	public SaveJudgeResponseEntity getData() {
		return saveJudgeResponseEntity;
	}	

	@Override
	public String toString() {
		return super.toString();
	}

}
