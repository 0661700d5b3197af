/*
 * Prepares a JSON request carrying one province value, held in the body map and the property map
 * alike. The URL is returned untouched, and the request is neither gzipped, byte-based nor
 * file-bearing.
 */
package com.android.landlubber.component.http.requset.position;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetPrefecturesRequsetEntity implements RequestEntity {
	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public GetPrefecturesRequsetEntity(String province) {
		if (null != sendData && sendData.size() > 0) {
			sendData.clear();
		}
		// Keeping the two puts together means the body and the properties always agree on
		// province; a null argument yields a null value under that key in both.
		sendData.put("province", province);
		myData.put("province", province);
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
