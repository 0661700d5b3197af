/*
 * Submits user feedback. The constructor stores the user id, the feedback text, its type and the
 * Handler. handle() posts them as a SaveSuggestionRequsetEntity to SAVE_SUGGESTION with this
 * object as the receiver, and onHandle() forwards the reply's data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.SaveSuggestionRequsetEntity;
import com.android.landlubber.component.http.response.my.SaveSuggestionResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 保存反馈服务
 */
public class SaveSuggestionSeviceHandler extends ServiceHandler {

	private String appuser_id;
	private String suggestion;
	private String suggestiontype;
	/**
	 * 构造方法
	 * @param handler
	 */
	public SaveSuggestionSeviceHandler(String appuser_id,String suggestion, String suggestiontype,Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.suggestion = suggestion;
		this.suggestiontype = suggestiontype;
	}

	@Override
	public void handle() {
		String url = HttpConstants.SAVE_SUGGESTION;
		// The arguments go in the order id, text, type; all are Strings, so a swap would still
		// compile.
		SaveSuggestionRequsetEntity request = new SaveSuggestionRequsetEntity(appuser_id,suggestion,suggestiontype);
		HttpExecutor.executePostRequest(request, SaveSuggestionResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		SaveSuggestionResponseEntity resp = (SaveSuggestionResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler matches this code to identify the reply.
		msg.what = 65571;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
