/*
 * Describes the clean-time schedule sent by the server. parseSelf logs the body and has JsonUtil
 * build a new GetCleanTimeResponseEntity, kept in getCleanTimeResponseEntity and returned by
 * getData. That parsed object carries the result string, three lists of CleanTimeInfo (pagedatas,
 * newpagedatas1, newpagedatas2) and the strings close1 and close2, each read through its getter.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CleanTimeInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetCleanTimeResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private GetCleanTimeResponseEntity getCleanTimeResponseEntity;
	private List<CleanTimeInfo> pagedatas;
	/**
	 * Two further lists parsed alongside pagedatas; this class only stores them and gives them no
	 * meaning of its own.
	 */
	private List<CleanTimeInfo> newpagedatas1;
	private List<CleanTimeInfo> newpagedatas2;
	/**
	 * Plain strings as received; nothing here converts or checks them.
	 */
	private String close1;
	private String close2;
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		getCleanTimeResponseEntity = JsonUtil.readValue(responseMessage.getData(), GetCleanTimeResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Null until parseSelf has run; the receiver's own lists and close values stay null unless set
	 * through their setters.
	 */
	public GetCleanTimeResponseEntity getData() {
		return getCleanTimeResponseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	public List<CleanTimeInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<CleanTimeInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}

	public String getClose1() {
		return close1;
	}

	public void setClose1(String close1) {
		this.close1 = close1;
	}

	public String getClose2() {
		return close2;
	}

	public void setClose2(String close2) {
		this.close2 = close2;
	}

	public List<CleanTimeInfo> getNewpagedatas1() {
		return newpagedatas1;
	}

	public void setNewpagedatas1(List<CleanTimeInfo> newpagedatas1) {
		this.newpagedatas1 = newpagedatas1;
	}

	public List<CleanTimeInfo> getNewpagedatas2() {
		return newpagedatas2;
	}

	public void setNewpagedatas2(List<CleanTimeInfo> newpagedatas2) {
		this.newpagedatas2 = newpagedatas2;
	}
}
