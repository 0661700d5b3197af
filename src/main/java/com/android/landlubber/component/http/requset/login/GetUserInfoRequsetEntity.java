/*
 * Wraps a single appuser_id for a user-info lookup, storing it under the same key in sendData and
 * in myData. sendData feeds getRequestBody via StringUtil.generatePostBody, and getReqProperty
 * returns myData directly. The remaining methods report fixed settings: JSON content, no gzip, no
 * byte mode, the URL passed through unchanged and no file.
 */
package com.android.landlubber.component.http.requset.login;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetUserInfoRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	public GetUserInfoRequsetEntity(String appuser_id) {
		this.myData = new HashMap<String, String>();
		if(sendData!= null && sendData.size() > 0)
			sendData.clear();
		
		sendData.put("appuser_id", appuser_id);
		myData.put("appuser_id", appuser_id);
	}
 
	@Override
	public String getRequestBody() { 
		return StringUtil.generatePostBody(sendData);
	}

	@Override
	public Map<String, String> getReqProperty() {
		// Returns the live map, so changes a caller makes to it show up in later calls.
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
