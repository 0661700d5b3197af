/*
 * Asks the server to create a WeiXin order for an amount. handle wraps the stored amount in a
 * GetWeixinOrderRequsetEntity and posts it to GET_WEI_XIN_ORDER. The GetWeiXinOrderResponseEntity
 * reply reaches onHandle, which hands its data to the constructor's Handler under code 65593.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.GetWeixinOrderRequsetEntity;
import com.android.landlubber.component.http.response.order.GetWeiXinOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 生成微信订单
 * @ClassName: GetWeiXinOrderSeviceHandler 
 *
 */
public class GetWeiXinOrderSeviceHandler extends ServiceHandler {

	/**
	 * The amount is kept as a String and passed through as given; no parsing or range check is
	 * done here.
	 */
	private String amount;

	public GetWeiXinOrderSeviceHandler(String amount,Handler handler) {
		super(handler);
		this.amount = amount;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_WEI_XIN_ORDER;
		GetWeixinOrderRequsetEntity request = new GetWeixinOrderRequsetEntity(amount);
		HttpExecutor.executePostRequest(request, GetWeiXinOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetWeiXinOrderResponseEntity resp = (GetWeiXinOrderResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65593;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
