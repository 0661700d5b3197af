/*
 * Builds a recharge-record query from an account id and a start and end time, putting the three
 * values under the same keys into both sendData and myData. getRequestBody serializes sendData
 * with StringUtil.generatePostBody, and getReqProperty exposes myData. The rest return constants
 * for a JSON request without gzip, byte mode or file, with the URL unchanged.
 */
package com.android.landlubber.component.http.requset.my;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetRechargeRecordRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	public GetRechargeRecordRequsetEntity(String appuser_id,String starttime,String endtime) {
		this.myData = new HashMap<String, String>();
		if(sendData!= null && sendData.size() > 0)
			sendData.clear();
		
		sendData.put("appuser_id", appuser_id);
		// starttime and endtime are passed through as the given strings; their format and their
		// order relative to each other are not checked here.
		sendData.put("starttime", starttime);
		sendData.put("endtime", endtime);
		myData.put("appuser_id", appuser_id);
		myData.put("starttime", starttime);
		myData.put("endtime", endtime);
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
