/*
 * Builds a user-profile update request from a UserInfo. The constructor first rewrites any null or
 * empty address, imei, nickname, tel or sex on the passed object to the empty string. It then
 * copies those five plus appuser_id into myData. sendData receives no entries, so getRequestBody
 * passes an empty map to StringUtil.generatePostBody and the fields are exposed only through
 * getReqProperty.
 */
package com.android.landlubber.component.http.requset.login;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EditUserRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	public EditUserRequsetEntity(UserInfo userInfo) {
		this.myData = new HashMap<String, String>();
		if(sendData!= null && sendData.size() > 0)
			sendData.clear();
		// These setters change the caller's UserInfo in place, so after construction its blank
		// fields read as empty strings rather than null.
		if(StringUtil.isNullOrEmpty(userInfo.getAddress()))
			userInfo.setAddress("");
		if(StringUtil.isNullOrEmpty(userInfo.getImei()))
			userInfo.setImei("");
		if(StringUtil.isNullOrEmpty(userInfo.getNickname()))
			userInfo.setNickname("");
		if(StringUtil.isNullOrEmpty(userInfo.getTel()))
			userInfo.setTel("");
		if(StringUtil.isNullOrEmpty(userInfo.getSex()))
			userInfo.setSex("");
		myData.put("address", userInfo.getAddress());
		// appuser_id is not normalized like the other fields, so a null id goes into the map as a
		// null value.
		myData.put("appuser_id", userInfo.getAppuser_id());
		myData.put("imei", userInfo.getImei());
		myData.put("nickname", userInfo.getNickname());
		myData.put("tel", userInfo.getTel());
		myData.put("sex", userInfo.getSex());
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
