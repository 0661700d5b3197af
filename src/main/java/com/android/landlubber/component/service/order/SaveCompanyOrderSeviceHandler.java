/*
 * Saves an order through a SaveCompanyOrderRequsetEntity. The constructor takes twelve String
 * values and a Handler and stores each value in a field. handle passes them to the request in the
 * constructor's parameter order and posts it to SAVE_ORDER. onHandle forwards the
 * SaveCompanyOrderResponseEntity data to the Handler under code 65569.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.SaveCompanyOrderRequsetEntity;
import com.android.landlubber.component.http.response.order.SaveCompanyOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 保存订单
 *
 */
public class SaveCompanyOrderSeviceHandler extends ServiceHandler {

	private String appuser_id;
	private String protocolcar_id;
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
	 * bookdate comes second here, although its field is declared near the end. Callers must follow
	 * this parameter order, because every value is a String and a misplaced one still compiles and
	 * is sent in the wrong slot.
	 */
	public SaveCompanyOrderSeviceHandler(String appuser_id, String bookdate, String protocolcar_id, String feetype, String booktime, String message,
			String carno, String address, String carcolor, String price, String cleanpackage, String extra, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.protocolcar_id = protocolcar_id;
		this.feetype = feetype;
		this.booktime = booktime;
		this.message = message;
		this.carno = carno;
		this.address = address;
		this.carcolor = carcolor;
		this.price = price;
		this.cleanpackage = cleanpackage;
		this.bookdate = bookdate;
		this.extra = extra;
	}

	@Override
	public void handle() {
		String url = HttpConstants.SAVE_ORDER;
		// The argument order here matches the constructor and the request entity, not the field
		// declarations, so a new field must be added at the same position in all three.
		SaveCompanyOrderRequsetEntity request = new SaveCompanyOrderRequsetEntity(appuser_id, bookdate, protocolcar_id, feetype, booktime, message, carno, address,
				carcolor, price, cleanpackage, extra);
		HttpExecutor.executePostRequest(request, SaveCompanyOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		SaveCompanyOrderResponseEntity resp = (SaveCompanyOrderResponseEntity) entity;
		Message msg = new Message();
		// This uses the same code and the same SAVE_ORDER url as SaveOrderSeviceHandler, so a
		// Handler receiving both cannot tell the two replies apart by what alone.
		msg.what = 65569;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
