/*
 * Parses a payment-order reply into a fresh instance that getData returns. On that instance,
 * result, prepay_id and order_id carry the server's answer. The object parseSelf ran on keeps all
 * three null.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

/**
 * WeChat prepay order: prepay_id and order_id, read through the instance from getData.
 */
public class GetWeiXinOrderResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = 6830606897865109879L;
	private String result;
	/**
	 * Underscored names hold the reply's keys, and the accessors keep the underscore, so renaming
	 * a field or its getter or setter changes which key fills it.
	 */
	private String prepay_id;
	private String order_id;
	/**
	 * Null until parseSelf runs; replaced on each later call.
	 */
	private GetWeiXinOrderResponseEntity getWeiXinOrderResponseEntity;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
		Log.i("GetWeiXinOrderResponseEntity", "Resp: " + resp.getData());
		// The body is always parsed as this class, whatever contentType says; the raw text is
		// logged first.
		getWeiXinOrderResponseEntity = JsonUtil.readValue(resp.getData(), GetWeiXinOrderResponseEntity.class);
	}

	public GetWeiXinOrderResponseEntity getData() {
		return getWeiXinOrderResponseEntity;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
