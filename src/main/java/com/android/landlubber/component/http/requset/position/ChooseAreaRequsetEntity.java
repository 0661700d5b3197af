/*
 * Wraps a single area_id as the only request property of a JSON request, with no compression, no
 * file, and the caller's URL passed through untouched.
 */
package com.android.landlubber.component.http.requset.position;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChooseAreaRequsetEntity implements RequestEntity {
	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public ChooseAreaRequsetEntity(String area_id) {

		// getReqProperty returns this map itself, so area_id is the only entry a caller sees, and
		// a null id is kept as a null value.
		myData.put("area_id", area_id);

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
