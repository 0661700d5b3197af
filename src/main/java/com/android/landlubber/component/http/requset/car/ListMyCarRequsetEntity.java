/*
 * Describes a JSON request that lists the cars for a linkid; that value is put into sendData for
 * the body and into myData for the request properties.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ListMyCarRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public ListMyCarRequsetEntity( String linkid ) {        

		if(sendData != null && sendData.size() > 0 ){
			sendData.clear();
		}
		// Both maps get the same key, so body and properties carry the same linkid; a null is
		// stored as is.
		sendData.put("linkid", linkid);
		myData.put("linkid", linkid);
	}

	@Override
	public String getRequestBody() {
		return StringUtil.generatePostBody(sendData);
	}

	@Override
	public Map<String, String> getReqProperty() {
		return myData;
	}

	@Override
	public ContentType getContentType() {
		return ContentType.JSON;
	}

	@Override
	public boolean isGZip() {
		return false;
	}

	@Override
	public boolean isNeedByte() {
		return false;
	}

	/**
	 * The URL is used unchanged; linkid travels only in the body and properties.
	 */
	@Override
	public String getRequestUrl(String url) {
		return url;
	}

	@Override
	public File getFile() {
		return null;
	}
}
