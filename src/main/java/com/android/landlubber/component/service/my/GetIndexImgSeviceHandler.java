/*
 * Requests the data behind the GET_INDEX_IMG address. handle() posts an argument-free request with
 * this object as the receiver, and onHandle() wraps the reply's data in a Message for the Handler
 * given at construction.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetIndexImgRequsetEntity;
import com.android.landlubber.component.http.response.my.GetIndexImgResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取首页动态图片服务 
 */
public class GetIndexImgSeviceHandler extends ServiceHandler {

	/**
	 * 构造方法
	 * @param handler
	 */
	public GetIndexImgSeviceHandler(Handler handler) {
		// No request input is stored; the Handler is the only state, and onHandle() uses it later.
		super(handler);
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_INDEX_IMG;
		GetIndexImgRequsetEntity request = new GetIndexImgRequsetEntity();
		HttpExecutor.executePostRequest(request, GetIndexImgResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetIndexImgResponseEntity resp = (GetIndexImgResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler routes on this code. msg.obj holds the reply's data as getData()
		// returns it, so the receiver must cast it to that type.
		msg.what = 65589;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
