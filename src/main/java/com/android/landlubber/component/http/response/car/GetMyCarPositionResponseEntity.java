/*
 * Carries car position entries returned by the server. parseSelf logs the body and has JsonUtil
 * create a separate GetMyCarPositionResponseEntity stored in responseEntity. getData returns it,
 * and that object's getPagedatas and getResult give the CarPositionInfo list and the result
 * string.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CarPositionInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetMyCarPositionResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private GetMyCarPositionResponseEntity responseEntity;
	private List<CarPositionInfo> pagedatas;
	/**
	 * contentType is not read; a second call replaces the earlier parsed object.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("listMyCarResponseEntity" , "Resp: " + responseMessage.getData());
		responseEntity = JsonUtil.readValue(responseMessage.getData(), GetMyCarPositionResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public GetMyCarPositionResponseEntity getData() {
		return responseEntity;
	}
	
	/**
	 * Object's default form, class name and hash code only.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	public List<CarPositionInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<CarPositionInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}




}
