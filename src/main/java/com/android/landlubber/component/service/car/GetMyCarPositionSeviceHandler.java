/*
 * Fetches position data for a user's cars. handle posts a request built from the stored user id to
 * the car-position URL. onHandle casts the parsed reply and passes its data to the Handler given
 * to the constructor, wrapped in a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.GetMyCarPositionRequsetEntity;
import com.android.landlubber.component.http.response.car.GetMyCarPositionResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取我的车的地址
 * 
 *
 */
public class GetMyCarPositionSeviceHandler extends ServiceHandler {

	/**
	 * User id sent as the only request field. It is set once in the constructor and read each time
	 * handle runs.
	 */
	private String appuser_id;

	public GetMyCarPositionSeviceHandler(String appuser_id, Handler handler) {
		super(handler);
		this.appuser_id=appuser_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.LIST_CAR_POSITION;
		GetMyCarPositionRequsetEntity request=new GetMyCarPositionRequsetEntity(appuser_id);
		
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				GetMyCarPositionResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast matches the response class given to executePostRequest. An entity of any other
		// type throws ClassCastException here.
		GetMyCarPositionResponseEntity resp = (GetMyCarPositionResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// The receiving Handler must branch on 65568 to pick up this reply.
		msg.what = 65568;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
