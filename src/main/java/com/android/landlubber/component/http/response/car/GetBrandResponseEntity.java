/*
 * Receives a brand list from the server. parseSelf logs the body and uses JsonUtil to build a
 * separate GetBrandResponseEntity, kept in getBrandResponseEntity and returned by getData. The
 * BrandInfo list and the result string are then read from that object through getPagedatas and
 * getResult.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.BrandInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetBrandResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private GetBrandResponseEntity getBrandResponseEntity;
	/**
	 * On the receiver this stays null unless set through its setter; the parsed copy's getter
	 * holds the entries.
	 */
	private List<BrandInfo> pagedatas;
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("getBrandResponseEntity" , "Resp: " + responseMessage.getData());
		getBrandResponseEntity = JsonUtil.readValue(responseMessage.getData(), GetBrandResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Null before parseSelf has run.
	 */
	public GetBrandResponseEntity getData() {
		return getBrandResponseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	public List<BrandInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<BrandInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}




}
