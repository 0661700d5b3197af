/*
 * Parses the reply to saving an order into a separate instance and keeps it for getData. That
 * instance's result holds the server's answer. SaveOrderResponseEntity extends this class and
 * overrides both methods with its own copy.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

/**
 * Result of saving an order, read through the instance from getData.
 */
public class SaveCompanyOrderResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = 3461119017511873712L;
	private String result;
	/**
	 * Private, so a subclass cannot reach it; SaveOrderResponseEntity leaves it null and keeps its
	 * own field.
	 */
	private SaveCompanyOrderResponseEntity saveCompanyOrderResponseEntity;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
		Log.i("SaveCompanyOrderResponseEntity", "Resp: " + resp.getData());
		// Each call replaces the stored copy; contentType plays no part.
		saveCompanyOrderResponseEntity = JsonUtil.readValue(resp.getData(), SaveCompanyOrderResponseEntity.class);
	}

	public SaveCompanyOrderResponseEntity getData() {
		return saveCompanyOrderResponseEntity;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
