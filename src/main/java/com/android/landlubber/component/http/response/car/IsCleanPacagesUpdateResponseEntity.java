/*
 * Wraps the reply to a clean-package update check as result and update strings. parseSelf logs the
 * body and asks JsonUtil for a new IsCleanPacagesUpdateResponseEntity, stored in responseEntity
 * and returned by getData, on which those getters are read.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsCleanPacagesUpdateResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	/**
	 * result
	 * */
	private String result;
	
	private IsCleanPacagesUpdateResponseEntity responseEntity;

	private String update;

	/**
	 * contentType is unused; the receiver's own result and update remain null unless set through
	 * their setters.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), IsCleanPacagesUpdateResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public IsCleanPacagesUpdateResponseEntity getData() {
		return responseEntity;
	}
	
	/**
	 * Object's default text, without the field values.
	 */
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


}
