/*
 * Asks the server to cancel one order. handle wraps the stored order id in a
 * CancelOrderRequsetEntity and posts it to CANCEL_ORDER through HttpExecutor. It names
 * CancelOrderResponseEntity as the reply type and passes this object as the callback. onHandle
 * then sends the reply's data to the Android Handler given at construction, under message code
 * 65570.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.CancelOrderRequsetEntity;
import com.android.landlubber.component.http.response.order.CancelOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 取消订单
 * @ClassName: CancelOrderSeviceHandler 
 * 
 */
public class CancelOrderSeviceHandler extends ServiceHandler {

	private String order_id;

	public CancelOrderSeviceHandler(String order_id, Handler handler) {
		super(handler);
		this.order_id = order_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.CANCEL_ORDER;
		CancelOrderRequsetEntity request = new CancelOrderRequsetEntity(order_id);
		HttpExecutor.executePostRequest(request, CancelOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// This cast holds only while the reply class named in handle stays
		// CancelOrderResponseEntity.
		CancelOrderResponseEntity resp = (CancelOrderResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65570;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
