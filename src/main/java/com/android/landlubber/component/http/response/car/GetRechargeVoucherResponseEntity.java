/*
 * Holds the voucher list returned by the server. parseSelf logs the body and deserializes it into
 * a new GetRechargeVoucherResponseEntity kept in getRechargeVoucherResponseEntity. getData and
 * getGetRechargeVoucherResponseEntity both return that same field, and the parsed object's
 * getPagedatas and getResult give the CouponInfo entries and the result string.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.CouponInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetRechargeVoucherResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = -3223379432543619153L;
	private String result;
	private GetRechargeVoucherResponseEntity getRechargeVoucherResponseEntity;
	private List<CouponInfo> pagedatas;
	
	/**
	 * Ignores contentType and leaves this object's own result and pagedatas unset.
	 */
	@Override
	public void parseSelf(RequestEntity.ContentType contentType,
			ResponseMessage responseMessage) {
		Log.i("LoginResponseEntity" , "Resp: " + responseMessage.getData());
		getRechargeVoucherResponseEntity = JsonUtil.readValue(responseMessage.getData(), GetRechargeVoucherResponseEntity.class);
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public GetRechargeVoucherResponseEntity getData() {
		return getRechargeVoucherResponseEntity;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

	public List<CouponInfo> getPagedatas() {
		return pagedatas;
	}

	public void setPagedatas(List<CouponInfo> pagedatas) {
		this.pagedatas = pagedatas;
	}

	/**
	 * Same value as getData; the setter below replaces what later getData calls return, so a
	 * caller can supply a parsed object without going through parseSelf.
	 */
	public GetRechargeVoucherResponseEntity getGetRechargeVoucherResponseEntity() {
		return getRechargeVoucherResponseEntity;
	}

	public void setGetRechargeVoucherResponseEntity(
			GetRechargeVoucherResponseEntity getRechargeVoucherResponseEntity) {
		this.getRechargeVoucherResponseEntity = getRechargeVoucherResponseEntity;
	}




}
