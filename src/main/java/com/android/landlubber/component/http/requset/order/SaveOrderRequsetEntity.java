/*
 * Collects the details of an order save call into a string map of request properties, declaring a
 * JSON request with no gzip, no raw bytes and no attached file, and returning the caller's URL
 * unchanged. The constructor does all the work. The overridden getters only return fixed values or
 * the maps built there, so an instance is filled once and then read.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SaveOrderRequsetEntity implements RequestEntity {
	private static final long serialVersionUID = 2120132139556921749L;
	private HashMap<String, Object> sendData = new HashMap<String, Object>();
	/**
	 * Request parameters keyed by the names the server expects. getReqProperty hands out this same
	 * map rather than a copy, so changes a caller makes to it show up in the entity.
	 */
	private Map<String, String> myData = new HashMap<String, String>();

	public SaveOrderRequsetEntity(String protocolcar_id, String appuser_id,
			String bookdate, String feetype, String booktime, String message,
			String carno, String address, String carcolor, String price,
			String cleanpackage, String order_id, String cashcoupon_id,
			String brand, String area, String cleantime_id,String extra) {

		if (null != sendData && sendData.size() > 0) {
			sendData.clear();
		}

		// These thirteen keys are put unconditionally, so a null argument still creates its key
		// with a null value, which HashMap permits.
		myData.put("appuser_id", appuser_id);
		myData.put("brand", brand);
		myData.put("bookdate", bookdate);
		myData.put("feetype", feetype);
		myData.put("booktime", booktime);
		myData.put("message", message);
		myData.put("carno", carno);
		myData.put("address", address);
		myData.put("carcolor", carcolor);
		myData.put("price", price);
		myData.put("cleanpackage", cleanpackage);
		myData.put("cleantime_id", cleantime_id);
		myData.put("extra", extra);

		// Optional parameters are only sent when present
		if (!StringUtil.isNullOrEmpty(order_id)) {
			myData.put("order_id", order_id);
		}
		if (!StringUtil.isNullOrEmpty(protocolcar_id)) {
			myData.put("protocolcar_id", protocolcar_id);
		}
		if (!StringUtil.isNullOrEmpty(cashcoupon_id)) {
			myData.put("cashcoupon_id", cashcoupon_id);
		}
		if (!StringUtil.isNullOrEmpty(area)) {
			myData.put("area", area);
		}

	}

	@Override
	public String getRequestBody() {
		return StringUtil.generatePostBody(sendData);
	}

	@Override
	public Map<String, String> getReqProperty() {
		return myData;
	}

	@Override
	public ContentType getContentType() {
		return ContentType.JSON;
	}

	@Override
	public boolean isGZip() {
		return false;
	}

	@Override
	public boolean isNeedByte() {
		return false;
	}

	@Override
	public String getRequestUrl(String url) {
		return url;
	}

	@Override
	public File getFile() {
		return null;
	}

}
