/*
 * Describes a JSON request with no parameters at all. Both maps remain empty after construction,
 * the URL is returned unchanged, and compression, byte mode and file upload are all off.
 */
package com.android.landlubber.component.http.requset.position;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetProvinceRequsetEntity implements RequestEntity {
	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public GetProvinceRequsetEntity() {
		if (null != sendData && sendData.size() > 0) {
			sendData.clear();
		}
	}

	@Override
	public String getRequestBody() {
		// sendData is never given entries here, so the body is whatever
		// StringUtil.generatePostBody produces for an empty map.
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
