/*
 * Asks whether the score list has changed, based on a recorded time. handle wraps the stored
 * recordtime in an IsScoreListUpdateRequsetEntity and posts it to IS_SCORE_LIST_UPDATE. onHandle
 * casts the reply to IsScoreListUpdateResponseEntity and sends its data to the constructor's
 * Handler as message 65579.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.IsScoreListUpdateRequsetEntity;
import com.android.landlubber.component.http.response.order.IsScoreListUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 检测评分列表是否有更新
 * @ClassName: IsScoreListUpdateSeviceHandler 
 * 
 */
public class IsScoreListUpdateSeviceHandler extends ServiceHandler {

	/**
	 * The recorded time is sent unchanged in the request; no format check is made here.
	 */
	private String recordtime;

	public IsScoreListUpdateSeviceHandler(String recordtime, Handler handler) {
		super(handler);
		this.recordtime = recordtime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.IS_SCORE_LIST_UPDATE;
		IsScoreListUpdateRequsetEntity request = new IsScoreListUpdateRequsetEntity(recordtime);
		HttpExecutor.executePostRequest(request, IsScoreListUpdateResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		IsScoreListUpdateResponseEntity resp = (IsScoreListUpdateResponseEntity) entity;
		Message msg = new Message();
		// This sits next to 65578 from the score-list fetch; the two replies are told apart only
		// by this value.
		msg.what = 65579;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
