/*
 * Requests the list of feedback types. handle() posts an argument-free
 * GetSuggestionTypeRequsetEntity to GET_SUGGESTION_TYPE with this object as the receiver, and
 * onHandle() passes the reply's data in a Message to the Handler given at construction.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetSuggestionTypeRequsetEntity;
import com.android.landlubber.component.http.response.my.GetSuggestionTypeResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 反馈类型服务
 */
public class GetSuggestionTypeSeviceHandler extends ServiceHandler {

	/**
	 * 构造方法
	 * @param handler
	 */
	public GetSuggestionTypeSeviceHandler(Handler handler) {
		// This takes no request input; the Handler is the only state kept.
		super(handler);
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_SUGGESTION_TYPE;
		GetSuggestionTypeRequsetEntity request = new GetSuggestionTypeRequsetEntity();
		HttpExecutor.executePostRequest(request, GetSuggestionTypeResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetSuggestionTypeResponseEntity resp = (GetSuggestionTypeResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler tells this reply apart by this code, and msg.obj holds whatever
		// getData() returned.
		msg.what = 65596;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
