/*
 * Carries a list of CarInfo records returned by the server. parseSelf logs the body and has
 * JsonUtil build a new ListMyCarResponseEntity stored in listMyCarResponseEntity. getData returns
 * it, and that object's getPagedatas and getResult give the cars and the result string.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class ListMyCarResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private ListMyCarResponseEntity listMyCarResponseEntity;
	private List<CarInfo> pagedatas;
	/**
	 * contentType is ignored; only the parsed copy receives the JSON values.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("listMyCarResponseEntity" , "Resp: " + responseMessage.getData());
		listMyCarResponseEntity = JsonUtil.readValue(responseMessage.getData(), ListMyCarResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Null if parseSelf has not been called.
	 */
	public ListMyCarResponseEntity getData() {
		return listMyCarResponseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	public List<CarInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<CarInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}




}
