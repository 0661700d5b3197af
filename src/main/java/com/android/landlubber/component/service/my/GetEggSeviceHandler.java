/*
 * Fetches data for one user id. handle() posts a GetEggRequsetEntity to GET_EGG with this object
 * as the receiver, and onHandle() casts the reply and passes its data to the Handler given at
 * construction.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetEggRequsetEntity;
import com.android.landlubber.component.http.response.my.GetEggResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 得到通知服务 
 */
public class GetEggSeviceHandler extends ServiceHandler {

	private String appuser_id;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	public GetEggSeviceHandler(String appuser_id,Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_EGG;
		GetEggRequsetEntity request = new GetEggRequsetEntity(appuser_id);
		HttpExecutor.executePostRequest(request, GetEggResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// This must be the same class handed to the executor in handle(), or the cast throws
		// ClassCastException.
		GetEggResponseEntity resp = (GetEggResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler matches this code to identify the reply.
		msg.what = 65592;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
