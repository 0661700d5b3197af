/*
 * Describes a JSON request that adds a car. The same five values (linkid, carnumber, brand, color,
 * type) are put into sendData, which StringUtil.generatePostBody turns into the body, and into
 * myData, which getReqProperty returns.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddMyCarRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public AddMyCarRequsetEntity(String linkid, String carnumber ,
			                          String brand, String color, String type ) {

		if(sendData != null && sendData.size() > 0 ){
			sendData.clear();
		}
		// Each key goes into both maps so the body and the properties match; renaming a key here
		// needs the same change in the myData block below.
		sendData.put("linkid", linkid);
		sendData.put("carnumber", carnumber);
		sendData.put("brand", brand);
		sendData.put("color", color);
		sendData.put("type", type);
		
		myData.put("linkid", linkid);
		myData.put("carnumber", carnumber);
		myData.put("brand", brand);
		myData.put("color", color);
		myData.put("type" ,type);		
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
	 * Returns the caller's URL unchanged; no parameters are appended, so all data travels through
	 * the body and the properties.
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
