/*
 * Carries a reply with a result string, a message string and a list of OrderInfo in pagedatas.
 * parseSelf logs the raw body and parses it as JSON into a new instance of this class held in a
 * private field. The three values are read from getData() after parsing, not from the receiving
 * object, whose own fields stay unset.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class HasUnConfirmResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private HasUnConfirmResponseEntity hasUnConfirmResponseEntity;
	private List<OrderInfo> pagedatas;
	private String result;
	private String message;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("hasUnConfirmResponseEntity", "Resp: "
				+ responseMsg.getData());
		// Each call overwrites the instance stored by a previous call, and contentType plays no
		// part.
		hasUnConfirmResponseEntity = JsonUtil.readValue(
				responseMsg.getData(), HasUnConfirmResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public HasUnConfirmResponseEntity getData() {
		return hasUnConfirmResponseEntity;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public List<OrderInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<OrderInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
