/*
 * Queries the server for clean times. The request carries no fields of its own: handle posts an
 * empty CheckCleanTimeRequsetEntity to CHECK_CLEAN_TIME and names CheckCleanTimeResponseEntity as
 * the reply type. onHandle passes the reply's data to the caller's Handler as a Message whose what
 * is 65594.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.CheckCleanTimeRequsetEntity;
import com.android.landlubber.component.http.response.order.CheckCleanTimeResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 检测清洗时间
 * @ClassName: CheckCleanTimeSeviceHandler 
 * 
 */
public class CheckCleanTimeSeviceHandler extends ServiceHandler {

	public CheckCleanTimeSeviceHandler(Handler handler) {
		super(handler);
	}

	@Override
	public void handle() {
		String url = HttpConstants.CHECK_CLEAN_TIME;
		CheckCleanTimeRequsetEntity request = new CheckCleanTimeRequsetEntity();
		HttpExecutor.executePostRequest(request, CheckCleanTimeResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		CheckCleanTimeResponseEntity resp = (CheckCleanTimeResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler tells this reply apart from the other order calls by this code
		// alone.
		msg.what = 65594;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
