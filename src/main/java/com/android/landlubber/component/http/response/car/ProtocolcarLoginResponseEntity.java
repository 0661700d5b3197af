/*
 * Holds the reply to a protocol-car login as a result string plus one CompanyCarInfo. parseSelf
 * logs the body and deserializes it through JsonUtil into a new ProtocolcarLoginResponseEntity
 * kept in protocolcarLoginResponseEntity. getData returns it, and the fields are read from that
 * object.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CompanyCarInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class ProtocolcarLoginResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private ProtocolcarLoginResponseEntity protocolcarLoginResponseEntity;
	/**
	 * A single CompanyCarInfo object here, where the list replies use a List under this same name.
	 */
	private CompanyCarInfo pagedatas;
	
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("protocolcarLoginResponseEntity" , "Resp: " + responseMessage.getData());
		protocolcarLoginResponseEntity = JsonUtil.readValue(responseMessage.getData(), ProtocolcarLoginResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Null until parseSelf has run.
	 */
	public ProtocolcarLoginResponseEntity getData() {
		return protocolcarLoginResponseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	public CompanyCarInfo getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(CompanyCarInfo pagedatas) {
		this.pagedatas = pagedatas;
	}




}
