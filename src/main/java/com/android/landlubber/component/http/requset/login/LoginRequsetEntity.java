/*
 * Collects phone, password, action and imei for a login call, but only into myData; sendData is
 * left empty. As a result getRequestBody gives StringUtil.generatePostBody an empty map, and the
 * credentials are available only through getReqProperty. The content type is JSON, gzip and byte
 * mode are off, the URL is passed through and there is no file.
 */
package com.android.landlubber.component.http.requset.login;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	public LoginRequsetEntity(String tel,String pswd,String action,String imei) {
		this.myData = new HashMap<String, String>();
		myData.put("tel", tel);
		// The pswd parameter is stored under the key password.
		myData.put("password", pswd);
		myData.put("action", action);
		myData.put("imei", imei);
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
	@Override
	public String getRequestUrl(String url) {
		return url;
	}

 
	@Override
	public File getFile() {
		return null;
	}
	 
 
}
