/*
 * Sends a stored record time to the IS_INDEX_IMG_UPDATE address. The time is set at construction,
 * and handle() wraps it in an IsIndexImgUpdateRequsetEntity and posts it with this object as the
 * receiver. onHandle() then forwards the reply's data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.IsIndexImgUpdateRequsetEntity;
import com.android.landlubber.component.http.response.my.IsIndexImgUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 是否更新首页图片服务
 */
public class IsIndexImgUpdateSeviceHandler extends ServiceHandler {

	/**
	 * This is passed through unchanged as a String, and no format is enforced here.
	 */
	private String recordtime;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	public IsIndexImgUpdateSeviceHandler(String recordtime,Handler handler) {
		super(handler);
		this.recordtime = recordtime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.IS_INDEX_IMG_UPDATE;
		IsIndexImgUpdateRequsetEntity request = new IsIndexImgUpdateRequsetEntity(recordtime);
		HttpExecutor.executePostRequest(request, IsIndexImgUpdateResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		IsIndexImgUpdateResponseEntity resp = (IsIndexImgUpdateResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler matches this code to route the reply.
		msg.what = 65588;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
