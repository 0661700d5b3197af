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
	private String appuser_id;
	private String action;
	private SaveCompanyOrderResponseEntity saveCompanyOrderResponseEntity;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
		Log.i("SaveCompanyOrderResponseEntity", "Resp: " + resp.getData());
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

	public String getAppuser_id() {
		return appuser_id;
	}

	public void setAppuser_id(String appuser_id) {
		this.appuser_id = appuser_id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
