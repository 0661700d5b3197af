/*
 * Sends a stored record time to the IS_SUGGESTION_TYPE_UPDATE address. handle() wraps it in an
 * IsSuggestionTypeUpdateRequsetEntity and posts it with this object as the receiver, and
 * onHandle() casts the reply and forwards its data to the Handler given at construction.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.IsSuggestionTypeUpdateRequsetEntity;
import com.android.landlubber.component.http.response.my.IsSuggestionTypeUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 是否更新反馈类型服务
 */
public class IsSuggestionTypeUpdateSeviceHandler extends ServiceHandler {

	/**
	 * This is set once in the constructor and read only by handle().
	 */
	private String recordtime;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	public IsSuggestionTypeUpdateSeviceHandler(String recordtime,Handler handler) {
		super(handler);
		this.recordtime = recordtime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.IS_SUGGESTION_TYPE_UPDATE;
		IsSuggestionTypeUpdateRequsetEntity request = new IsSuggestionTypeUpdateRequsetEntity(recordtime);
		HttpExecutor.executePostRequest(request, IsSuggestionTypeUpdateResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		IsSuggestionTypeUpdateResponseEntity resp = (IsSuggestionTypeUpdateResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler identifies this reply by this code, so it must not clash with
		// another service's code.
		msg.what = 65597;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
