/*
 * Wraps a reply made of a result string and an OrderInfo list, pagedatas. parseSelf logs the JSON
 * body and hands it to JsonUtil.readValue, storing the resulting GetHistoryOrderResponseEntity in
 * a private field. The caller then takes that instance from getData() and reads result and
 * pagedatas from it.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetHistoryOrderResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private GetHistoryOrderResponseEntity getHistoryOrderResponseEntity;
	private List<OrderInfo> pagedatas;
	private String result;
	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage responseMsg) {
		Log.i("getHistoryOrderResponseEntity", "Resp: " + responseMsg.getData());
		// contentType is unused here, so the body is treated as JSON regardless.
		getHistoryOrderResponseEntity = JsonUtil.readValue(responseMsg.getData(), GetHistoryOrderResponseEntity.class);
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public GetHistoryOrderResponseEntity getData() {
		return getHistoryOrderResponseEntity;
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

}
