/*
 * Requests recharge voucher data. handle posts a request with no fields to the voucher URL.
 * onHandle takes the parsed reply and sends its data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.GetRechargeVoucherRequsetEntity;
import com.android.landlubber.component.http.response.car.GetRechargeVoucherResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * Holds no request state, so one instance can be built from just a Handler.
 */
public class GetRechargeVoucherSeviceHandler extends ServiceHandler {

	public GetRechargeVoucherSeviceHandler(Handler handler) {
		super(handler);
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_REGECHAR_VOUCHER;
		// The request entity has no arguments, so every call sends the same request.
		GetRechargeVoucherRequsetEntity request = new GetRechargeVoucherRequsetEntity();
		
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				GetRechargeVoucherResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast must name the same class passed to executePostRequest above, or it throws
		// ClassCastException.
		GetRechargeVoucherResponseEntity resp = (GetRechargeVoucherResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// Code 65595 is what the Handler checks to find voucher data in msg.obj.
		msg.what = 65595;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
