/*
 * Fetches feedback entries for a user. handle() posts a GetSuggestionRequsetEntity built from the
 * stored id to GET_SUGGESTION with this object as the receiver, and onHandle() sends the reply's
 * data to the Handler given at construction.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetSuggestionRequsetEntity;
import com.android.landlubber.component.http.response.my.GetSuggestionResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取反馈服务
 */
public class GetSuggestionSeviceHandler extends ServiceHandler {

	private String appuser_id;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	public GetSuggestionSeviceHandler(String appuser_id,Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_SUGGESTION;
		GetSuggestionRequsetEntity request = new GetSuggestionRequsetEntity(appuser_id);
		HttpExecutor.executePostRequest(request, GetSuggestionResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast relies on the entity being the GetSuggestionResponseEntity class named in
		// handle(); any other type throws ClassCastException.
		GetSuggestionResponseEntity resp = (GetSuggestionResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler matches this code; every handler in this package uses a different
		// one.
		msg.what = 65572;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
