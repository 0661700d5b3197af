/*
 * Fetches the current order for one app user. handle builds a GetCurrentRequsetEntity from the
 * stored user id and posts it to GET_CURRENT_ORDER, naming GetCurrentOrderResponseEntity as the
 * reply type. onHandle casts the reply to that type and delivers its data to the constructor's
 * Handler with what set to 65573.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.GetCurrentRequsetEntity;
import com.android.landlubber.component.http.response.order.GetCurrentOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 取得当前订单
 * @ClassName: GetCurrentOrderSeviceHandler 
 * 
 */
public class GetCurrentOrderSeviceHandler extends ServiceHandler {

	/**
	 * User whose current order is requested; it is stored only for the request that handle builds.
	 */
	private String appuser_id;

	public GetCurrentOrderSeviceHandler(String appuser_id, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_CURRENT_ORDER;
		GetCurrentRequsetEntity request = new GetCurrentRequsetEntity(appuser_id);
		HttpExecutor.executePostRequest(request, GetCurrentOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetCurrentOrderResponseEntity resp = (GetCurrentOrderResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65573;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
