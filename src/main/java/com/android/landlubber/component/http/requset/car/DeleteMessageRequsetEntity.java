/*
 * Describes a JSON request that deletes a message by suggestion_id, placing that one value in
 * sendData for the body and in myData for getReqProperty.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DeleteMessageRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public DeleteMessageRequsetEntity( String suggestion_id ) {        

		if(sendData != null && sendData.size() > 0 ){
			sendData.clear();
		}
		sendData.put("suggestion_id", suggestion_id);
		myData.put("suggestion_id", suggestion_id);
	}

	/**
	 * The body comes from StringUtil.generatePostBody over sendData, so it holds the single
	 * suggestion_id entry.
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

	/**
	 * No file belongs to this request; isGZip and isNeedByte likewise report false.
	 */
	@Override
	public File getFile() {
		return null;
	}
}
