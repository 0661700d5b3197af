/*
 * Packs an account id with the old and new password for a password-change call, putting the same
 * three entries into both sendData and myData in the constructor. Each getter only reads fixed
 * values or those maps. The body comes from sendData through StringUtil.generatePostBody, and the
 * properties map is myData itself. The content type is JSON, with no gzip, no byte mode, no URL
 * change and no file.
 */
package com.android.landlubber.component.http.requset.login;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EditPswdRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	/**
	 * Values are stored exactly as given, so a null argument becomes a null value in both maps.
	 */
	public EditPswdRequsetEntity(String appuser_id,String oldpassword,String newpassword) {
		this.myData = new HashMap<String, String>();
		if(sendData!= null && sendData.size() > 0)
			sendData.clear();
		
		sendData.put("appuser_id", appuser_id);
		sendData.put("oldpassword", oldpassword);
		sendData.put("newpassword", newpassword);
		myData.put("appuser_id", appuser_id);
		myData.put("oldpassword", oldpassword);
		myData.put("newpassword", newpassword);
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
