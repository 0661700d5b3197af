/*
 * Describes a JSON request that deletes one car by mycar_id; the constructor writes that id into
 * sendData for the body and into myData for the request properties.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DeleteMyCarRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public DeleteMyCarRequsetEntity(String mycar_id) {

		if(sendData != null && sendData.size() > 0 ){
			sendData.clear();
		}
		sendData.put("mycar_id", mycar_id );
		myData.put("mycar_id", mycar_id );
	}

	/**
	 * Built anew on each call from the current sendData, so the result holds the one mycar_id
	 * entry.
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

	/**
	 * Uses the passed URL as is; the id is not added to it.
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
