/*
 * Holds a reply with a result string and a list of ScoreInfo entries in pagedatas. parseSelf logs
 * the body and parses it as JSON into another instance of this class, kept in a private field and
 * returned by getData(). Values are read from that instance after parseSelf, since before it
 * getData() returns null.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.ScoreInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetScoreListResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private GetScoreListResponseEntity getScoreListResponseEntity;
	private List<ScoreInfo> pagedatas;
	private String result;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("getScoreListResponseEntity", "Resp: " + responseMsg.getData());
		getScoreListResponseEntity = JsonUtil.readValue(responseMsg.getData(), GetScoreListResponseEntity.class);
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public GetScoreListResponseEntity getData() {
		return getScoreListResponseEntity;
	}
	/**
	 * Delegates to Object, so it shows the class name and hash code instead of the result or list.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
	public List<ScoreInfo> getPagedatas() {
		return pagedatas;
	}
	public void setPagedatas(List<ScoreInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}

}
