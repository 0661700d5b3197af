/*
 * Builds a JSON request for a single village_id, mirrored into the body map and the property map.
 * The caller's URL is returned as given, and the request carries no file and uses neither gzip nor
 * raw bytes.
 */
package com.android.landlubber.component.http.requset.position;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetYuanRequsetEntity implements RequestEntity {
	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public GetYuanRequsetEntity(String village_id) {
		if (null != sendData && sendData.size() > 0) {
			sendData.clear();
		}
		// Each new instance starts with empty maps, so after these puts village_id is the only key
		// in either map; a null id is kept as a null value.
		sendData.put("village_id", village_id);
		myData.put("village_id", village_id);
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
