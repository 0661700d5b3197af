/*
 * Holds a reply with two strings, result and update. parseSelf logs the body and parses it as JSON
 * into a separate instance of this class, which getData() returns. Both values are read from that
 * instance once parseSelf has run.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsScoreListUpdateResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private IsScoreListUpdateResponseEntity isScoreListUpdateResponseEntity;
	private String result,update;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("isScoreListUpdateResponseEntity", "Resp: " + responseMsg.getData());
		isScoreListUpdateResponseEntity = JsonUtil.readValue(responseMsg.getData(), IsScoreListUpdateResponseEntity.class);
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public IsScoreListUpdateResponseEntity getData() {
		return isScoreListUpdateResponseEntity;
	}
	@Override
	public String toString() {
		return super.toString();
	}
	/**
	 * update is returned as the stored string, with no conversion to a boolean or number in this
	 * class.
	 */
	public String getUpdate() {
		return update;
	}
	public void setUpdate(String update) {
		this.update = update;
	}

}
