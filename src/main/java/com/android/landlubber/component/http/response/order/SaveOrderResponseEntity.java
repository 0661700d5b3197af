/*
 * Same parse-into-a-copy scheme as the parent, but the copy is of this subclass and lives in this
 * class's own field.
 */
package com.android.landlubber.component.http.response.order;

import android.util.Log;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

/**
 * Result of saving an order, read through the instance from getData. It is a
 * SaveCompanyOrderResponseEntity, because both replies arrive as what 65569 and a screen may
 * read either as the company one.
 */
public class SaveOrderResponseEntity extends SaveCompanyOrderResponseEntity {

	private static final long serialVersionUID = 7534936481585792313L;
	/**
	 * The parent's private field stays null on this object, so only this field and the override
	 * below carry the parsed reply.
	 */
	private SaveOrderResponseEntity saveOrderResponseEntity;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
		Log.i("SaveOrderResponseEntity", "Resp: " + resp.getData());
		// Reads the body as SaveOrderResponseEntity, so getResult on the copy returns the result
		// the parent declares.
		saveOrderResponseEntity = JsonUtil.readValue(resp.getData(), SaveOrderResponseEntity.class);
	}

	/**
	 * The covariant return lets code that holds the parent type still receive this subclass's
	 * copy.
	 */
	@Override
	public SaveOrderResponseEntity getData() {
		return saveOrderResponseEntity;
	}
}
