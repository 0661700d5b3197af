/*
 * Wraps the reply to a clean-time update check: result, update and close strings. parseSelf logs
 * the body and deserializes it with JsonUtil into a separate IsCleanTimeUpdateResponseEntity kept
 * in responseEntity. getData returns it, and callers read the three strings from that object.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsCleanTimeUpdateResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	/**
	 * result
	 * */
	private String result;
	
	private IsCleanTimeUpdateResponseEntity responseEntity;

	private String update;
	
	/**
	 * Stored as received; no parsing or validation happens here.
	 */
	private String close;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), IsCleanTimeUpdateResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Null before parseSelf; repeated parsing replaces the held object.
	 */
	public IsCleanTimeUpdateResponseEntity getData() {
		return responseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}


}
