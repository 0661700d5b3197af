/*
 * Describes a JSON request that asks whether clean-time data changed, sending recordtime as given
 * through both the body map and the property map.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IsCleanTimeUpdateRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public IsCleanTimeUpdateRequsetEntity( String recordtime) {               

		if(sendData != null && sendData.size() > 0 ){
			sendData.clear();
		}
		// The string is stored unchanged and unchecked, so a null or empty value passes through as
		// is.
		sendData.put("recordtime", recordtime);
		myData.put("recordtime", recordtime);
	}

	/**
	 * StringUtil.generatePostBody turns the one-entry sendData into the body, built anew on each
	 * call.
	 */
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

	@Override
	public String getRequestUrl(String url) {
		return url;
	}

	@Override
	public File getFile() {
		return null;
	}
}
