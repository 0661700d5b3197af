/*
 * Describes a JSON request that removes a saved parking place. The place is identified by
 * myparkingplace_id, stored under the same key in both sendData and myData.
 */
package com.android.landlubber.component.http.requset.car;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DeleteMyCarPositionRequsetEntity implements RequestEntity {

	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public DeleteMyCarPositionRequsetEntity( String myparkingplace_id ) {        

		if(sendData != null && sendData.size() > 0 ){
			sendData.clear();
		}
		// A null id is kept as a null value in both maps rather than rejected.
		sendData.put("myparkingplace_id", myparkingplace_id);
		myData.put("myparkingplace_id", myparkingplace_id);
	}

	@Override
	public String getRequestBody() {
		return StringUtil.generatePostBody(sendData);
	}

	/**
	 * Returns the live map, not a copy, so changes a caller makes show up in later calls.
	 */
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
