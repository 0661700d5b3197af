/*
 * Holds a reply with a result string and a list of OrderInfo called pagedatas. parseSelf logs the
 * response body and parses it as JSON into a new instance of this class, which getData() returns.
 * Read the list and result from that instance, because parsing leaves the fields of the receiving
 * object untouched.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetCurrentOrderResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private GetCurrentOrderResponseEntity getCurrentOrderResponseEntity;
	private List<OrderInfo> pagedatas;
	private String result;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("getCurrentOrderResponseEntity", "Resp: " + responseMsg.getData());
		getCurrentOrderResponseEntity = JsonUtil.readValue(responseMsg.getData(), GetCurrentOrderResponseEntity.class);
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public GetCurrentOrderResponseEntity getData() {
		return getCurrentOrderResponseEntity;
	}
	@Override
	public String toString() {
		return super.toString();
	}
	/**
	 * Returns the stored list reference itself, not a copy; it is null unless set by parsing or by
	 * setPagedatas.
	 */
	public List<OrderInfo> getPagedatas() {
		return pagedatas;
	}
	public void setPagedatas(List<OrderInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}

}
