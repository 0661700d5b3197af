/*
 * Confirms one order on the server. handle wraps the order id given to the constructor in a
 * ConfirmOrderRequsetEntity and posts it to CONFIRM_ORDER, with this object registered as the
 * callback. When the ConfirmOrderResponseEntity comes back, onHandle forwards its data to the
 * constructor's Handler under message code 65585.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.ConfirmOrderRequsetEntity;
import com.android.landlubber.component.http.response.order.ConfirmOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 确认订单
 * @ClassName: ConfirmOrderSeviceHandler 
 * 
 */
public class ConfirmOrderSeviceHandler extends ServiceHandler {

	private String order_id;

	public ConfirmOrderSeviceHandler(String order_id, Handler handler) {
		super(handler);
		this.order_id = order_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.CONFIRM_ORDER;
		ConfirmOrderRequsetEntity request = new ConfirmOrderRequsetEntity(order_id);
		HttpExecutor.executePostRequest(request, ConfirmOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// A reply of any other ResponseEntity subtype would throw ClassCastException here, so the
		// class passed in handle and this cast must change together.
		ConfirmOrderResponseEntity resp = (ConfirmOrderResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65585;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
