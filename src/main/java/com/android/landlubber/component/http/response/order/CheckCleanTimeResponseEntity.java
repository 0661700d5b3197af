/*
 * Holds a reply with a result string and three lists of CleanTimeInfo named day1, day2 and day3.
 * parseSelf logs the body and parses it as JSON into a new instance of this class kept in a
 * private field. The lists and result are read from getData() rather than from the object
 * parseSelf was called on.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CleanTimeInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class CheckCleanTimeResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private CheckCleanTimeResponseEntity checkCleanTimeResponseEntity;
	private String result;
	/**
	 * The getters return the stored list reference itself, not a copy, and a list that is never
	 * set stays null.
	 */
	private List<CleanTimeInfo> day1;
	private List<CleanTimeInfo> day2;
	private List<CleanTimeInfo> day3;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("checkCleanTimeResponseEntity", "Resp: " + responseMsg.getData());
		checkCleanTimeResponseEntity = JsonUtil.readValue(responseMsg.getData(), CheckCleanTimeResponseEntity.class);
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	/**
	 * Null until parseSelf has been called.
	 */
	public CheckCleanTimeResponseEntity getData() {
		return checkCleanTimeResponseEntity;
	}
	@Override
	public String toString() {
		return super.toString();
	}
	public List<CleanTimeInfo> getDay1() {
		return day1;
	}
	public void setDay1(List<CleanTimeInfo> day1) {
		this.day1 = day1;
	}
	public List<CleanTimeInfo> getDay2() {
		return day2;
	}
	public void setDay2(List<CleanTimeInfo> day2) {
		this.day2 = day2;
	}
	public List<CleanTimeInfo> getDay3() {
		return day3;
	}
	public void setDay3(List<CleanTimeInfo> day3) {
		this.day3 = day3;
	}

}
