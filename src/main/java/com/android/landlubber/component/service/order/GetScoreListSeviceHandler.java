/*
 * Loads the score list. No parameters are needed: handle posts a fresh GetScoreListRequsetEntity
 * to GET_SCORE_LIST with GetScoreListResponseEntity as the reply type. onHandle sends that reply's
 * data to the Handler passed in at construction, as a Message whose what is 65578.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.GetScoreListRequsetEntity;
import com.android.landlubber.component.http.response.order.GetScoreListResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 取得评分列表
 * @ClassName: GetScoreListSeviceHandler 
 * 
 */
public class GetScoreListSeviceHandler extends ServiceHandler {

	public GetScoreListSeviceHandler(Handler handler) {
		super(handler);
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_SCORE_LIST;
		GetScoreListRequsetEntity request = new GetScoreListRequsetEntity();
		HttpExecutor.executePostRequest(request, GetScoreListResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetScoreListResponseEntity resp = (GetScoreListResponseEntity) entity;
		Message msg = new Message();
		// This differs from the 65579 used by the score-list update check, so one Handler can
		// receive both replies and tell them apart.
		msg.what = 65578;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
