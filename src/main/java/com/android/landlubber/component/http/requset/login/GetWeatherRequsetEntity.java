/*
 * Carries a city name for a weather query, putting it into sendData and into myData, though
 * getReqProperty returns null rather than myData. The body is produced by
 * StringUtil.generatePostBody from sendData. The content type is JSON, gzip and byte mode are off,
 * and the URL is returned unchanged.
 */
package com.android.landlubber.component.http.requset.login;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetWeatherRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	public GetWeatherRequsetEntity(String cityName) {
		this.myData = new HashMap<String, String>();
		if(sendData!= null && sendData.size() > 0)
			sendData.clear();
		
		sendData.put("cityName", cityName);
		myData.put("cityName", cityName);
	}
 
	@Override
	public String getRequestBody() {
		return StringUtil.generatePostBody(sendData);
	}

	@Override
	public Map<String, String> getReqProperty() {
		// Callers must handle a null properties map here, unlike the other request entities in
		// this package that return myData.
		return null;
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
		return new File("");
	}
	 
 
}
