/*
 * Gathers an account id, an amount and three account details (account, accounttype and
 * accountname) into myData only, leaving sendData empty. getRequestBody therefore hands an empty
 * map to StringUtil.generatePostBody, while getReqProperty returns all five values. The remaining
 * overrides fix the request as JSON, without gzip or byte mode, with no file and the URL
 * unchanged.
 */
package com.android.landlubber.component.http.requset.my;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetCashRequsetEntity implements RequestEntity { 
	private static final long serialVersionUID = 2120132139556921749L; 

	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/** 传入Map参数数据 **/
	private Map<String, String> myData;
	
	public GetCashRequsetEntity(String appuser_id,String amount,String account,String accounttype,String accountname) {
		this.myData = new HashMap<String, String>();
		if(sendData!= null && sendData.size() > 0)
			sendData.clear();
		myData.put("appuser_id", appuser_id);
		// amount is kept as the caller's string; nothing here checks that it is numeric or
		// positive.
		myData.put("amount", amount);
		myData.put("account", account);
		myData.put("accounttype", accounttype);
		myData.put("accountname", accountname);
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
