/*
 * Fetches a user's past orders for a time range. The constructor stores the user id and the start
 * and end times. handle passes all three to a GetHistoryRequsetEntity posted to GET_HISTORY_ORDER.
 * onHandle relays the GetHistoryOrderResponseEntity data to the caller's Handler under code 65576.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.GetHistoryRequsetEntity;
import com.android.landlubber.component.http.response.order.GetHistoryOrderResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 取得历史列表订单
 * @ClassName: GetHistoryOrderSeviceHandler 
 * 
 */
public class GetHistoryOrderSeviceHandler extends ServiceHandler {

	private String appuser_id;
	private String starttime;
	private String endtime;

	/**
	 * starttime and endtime are both Strings, so swapping them at the call site still compiles but
	 * sends a reversed range.
	 */
	public GetHistoryOrderSeviceHandler(String appuser_id, String starttime, String endtime, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.starttime = starttime;
		this.endtime = endtime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_HISTORY_ORDER;
		GetHistoryRequsetEntity request = new GetHistoryRequsetEntity(appuser_id, starttime, endtime);
		HttpExecutor.executePostRequest(request, GetHistoryOrderResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetHistoryOrderResponseEntity resp = (GetHistoryOrderResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65576;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
