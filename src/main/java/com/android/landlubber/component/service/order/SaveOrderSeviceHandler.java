/*
 * Saves an order with booking, car, coupon and fee-type details. The constructor takes seventeen
 * String values and a Handler and stores each value in a field. handle passes them to a
 * SaveOrderRequsetEntity in the constructor's parameter order and posts it to SAVE_ORDER. onHandle
 * forwards the SaveOrderResponseEntity data to the Handler as message 65569.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.SaveOrderRequsetEntity;
import com.android.landlubber.component.http.response.order.SaveOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 保存订单
 *
 */
public class SaveOrderSeviceHandler extends ServiceHandler {

	private String order_id;
	private String protocolcar_id;
	private String appuser_id;
	private String cashcoupon_id;
	private String brand;
	private String area;
	private String cleantime_id;
	private String feetype;
	private String booktime;
	private String message;
	private String carno;
	private String address;
	private String carcolor;
	private String price;
	private String cleanpackage;
	private String bookdate;
	private String extra;

	/**
	 * The parameter order differs from the field order: protocolcar_id comes first and order_id is
	 * twelfth. Because all seventeen values are Strings, a transposed argument compiles and is
	 * sent in the wrong slot.
	 */
	public SaveOrderSeviceHandler(String protocolcar_id, String appuser_id, String bookdate, String feetype, String booktime, String message, String carno,
			String address, String carcolor, String price, String cleanpackage, String order_id, String cashcoupon_id, String brand, String area,
			String cleantime_id, String extra, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.feetype = feetype;
		this.booktime = booktime;
		this.message = message;
		this.carno = carno;
		this.address = address;
		this.carcolor = carcolor;
		this.price = price;
		this.cleanpackage = cleanpackage;
		this.bookdate = bookdate;
		this.order_id = order_id;
		this.protocolcar_id = protocolcar_id;
		this.cashcoupon_id = cashcoupon_id;
		this.brand = brand;
		this.area = area;
		this.cleantime_id = cleantime_id;
		this.extra = extra;
	}

	@Override
	public void handle() {
		String url = HttpConstants.SAVE_ORDER;
		// The argument order mirrors the constructor, not the field declarations; keep the two
		// aligned when adding a field.
		SaveOrderRequsetEntity request = new SaveOrderRequsetEntity(protocolcar_id, appuser_id, bookdate, feetype, booktime, message, carno, address, carcolor,
				price, cleanpackage, order_id, cashcoupon_id, brand, area, cleantime_id, extra);
		HttpExecutor.executePostRequest(request, SaveOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		SaveOrderResponseEntity resp = (SaveOrderResponseEntity) entity;
		Message msg = new Message();
		// Both this code and the SAVE_ORDER url are shared with SaveCompanyOrderSeviceHandler.
		msg.what = 65569;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
