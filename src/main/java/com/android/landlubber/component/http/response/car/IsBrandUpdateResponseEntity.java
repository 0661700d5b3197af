/*
 * Carries the result and update strings of a brand update check. parseSelf logs the body and
 * deserializes it via JsonUtil into a second IsBrandUpdateResponseEntity held in responseEntity,
 * which getData returns. Both strings are read from that returned object.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsBrandUpdateResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	/**
	 * result
	 * */
	private String result;
	
	private IsBrandUpdateResponseEntity responseEntity;

	/**
	 * Kept as a raw string; this class does not interpret its value.
	 */
	private String update;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), IsBrandUpdateResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Null until parseSelf has run.
	 */
	public IsBrandUpdateResponseEntity getData() {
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


}
