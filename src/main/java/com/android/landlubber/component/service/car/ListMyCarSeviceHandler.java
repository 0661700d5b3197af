/*
 * Loads the list of cars for a given link id. handle posts that id to the car-list URL. onHandle
 * puts the parsed reply's data in a Message for the caller's Handler.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.ListMyCarRequsetEntity;
import com.android.landlubber.component.http.response.car.ListMyCarResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取汽车列表
 *
 */
public class ListMyCarSeviceHandler extends ServiceHandler {

	/**
	 * Identifier sent as the only request field. This code passes it through without checks, so a
	 * null value reaches the request entity as is.
	 */
	private String linkid;

	public ListMyCarSeviceHandler(String linkid, Handler handler) {
		super(handler);
		this.linkid = linkid;
	}

	@Override
	public void handle() {
		String url = HttpConstants.LIST_CAR;
		// The request is rebuilt from linkid on each handle call, so calling handle again resends
		// the same id.
		ListMyCarRequsetEntity request = new ListMyCarRequsetEntity(linkid);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				ListMyCarResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast relies on ListMyCarResponseEntity being the class given to executePostRequest.
		ListMyCarResponseEntity resp = (ListMyCarResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// The Handler picks out the car list by code 65547.
		msg.what = 65547;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
