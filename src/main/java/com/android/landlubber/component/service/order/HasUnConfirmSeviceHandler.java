/*
 * Checks whether a user has an unconfirmed order. The constructor stores the user, car number,
 * booking date, clean-time id and booking time. handle passes them, in that same order, to a
 * HasUnConfirmRequsetEntity posted to HAS_UNCONFIRM_ORDER. onHandle relays the
 * HasUnConfirmResponseEntity data to the caller's Handler under code 65586.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.HasUnConfirmRequsetEntity;
import com.android.landlubber.component.http.response.order.HasUnConfirmResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 检测是否有未确认订单
 *
 */
public class HasUnConfirmSeviceHandler extends ServiceHandler {

	private String appuser_id;
	private String carNumber;
	private String bookdate;
	private String cleantime_id;
	private String booktime;

	/**
	 * All five values are Strings, so the argument order here and in handle is checked only by
	 * position, never by type; a swapped date and time still compiles.
	 */
	public HasUnConfirmSeviceHandler(String appuser_id, String carNumber, String bookdate, String cleantime_id, String booktime, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.carNumber = carNumber;
		this.bookdate = bookdate;
		this.cleantime_id = cleantime_id;
		this.booktime = booktime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.HAS_UNCONFIRM_ORDER;
		HasUnConfirmRequsetEntity request = new HasUnConfirmRequsetEntity(appuser_id, carNumber, bookdate, cleantime_id, booktime);
		HttpExecutor.executePostRequest(request, HasUnConfirmResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		HasUnConfirmResponseEntity resp = (HasUnConfirmResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65586;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
