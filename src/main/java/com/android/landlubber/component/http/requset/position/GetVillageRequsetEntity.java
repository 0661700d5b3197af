/*
 * Builds a JSON request from three location strings, province, city and prefectures, each stored
 * under its own key in both the body map and the property map. The URL is passed through
 * unchanged, and no gzip, byte mode or file is used.
 */
package com.android.landlubber.component.http.requset.position;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetVillageRequsetEntity implements RequestEntity {
	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	private Map<String, String> myData = new HashMap<String, String>();

	public GetVillageRequsetEntity(String province, String city,
			String prefectures) {
		if (null != sendData && sendData.size() > 0) {
			sendData.clear();
		}
		// The three keys are written in the same order to both maps, so the body and the
		// properties always hold the same three entries. Any null argument is stored as a null
		// value rather than skipped, unlike the optional fields in the order request.
		sendData.put("province", province);
		sendData.put("city", city);
		sendData.put("prefectures", prefectures);
		myData.put("province", province);
		myData.put("city", city);
		myData.put("prefectures", prefectures);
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
