/*
 * Holds the list of clean packages returned by the server. parseSelf logs the response body and
 * deserializes it into a fresh GetCleanPackagesResponseEntity stored in
 * getCleanPackagesResponseEntity. getData returns that object, whose getPagedatas gives the
 * CleanPackagesInfo entries and whose getResult gives the result string.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CleanPackagesInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetCleanPackagesResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private GetCleanPackagesResponseEntity getCleanPackagesResponseEntity;
	private List<CleanPackagesInfo> pagedatas;
	
	/**
	 * The contentType parameter is unused; each call overwrites the previously parsed copy.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		getCleanPackagesResponseEntity = JsonUtil.readValue(responseMessage.getData(), GetCleanPackagesResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public GetCleanPackagesResponseEntity getData() {
		return getCleanPackagesResponseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Read this on getData(), not on the receiver, which parseSelf leaves unset.
	 */
	public List<CleanPackagesInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<CleanPackagesInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}




}
