/*
 * Describes a JSON request carrying user, village, yuan, parking number and area. The five
 * constructor arguments go into myData, which getReqProperty hands out, while the body is built
 * from sendData.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddMyCarPositionRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	/**
	 * Nothing puts entries into this map, so getRequestBody serializes an empty map.
	 */
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public AddMyCarPositionRequsetEntity(String appuser_id, String village_id ,
			                             String yuan_id, String parkingno, String area ) {

		// Keys are fixed strings; a null argument is stored as a null value, since HashMap accepts
		// it.
		myData.put("appuser_id", appuser_id);
		myData.put("village_id" , village_id);
		myData.put("yuan_id", yuan_id );
		myData.put("parkingno", parkingno);
		myData.put("area", area );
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
