/*
 * Submits an evaluation for one order. handle sends the order id, together with score_ids and
 * scores, in a SaveJudgeRequsetEntity to SAVE_JUDGE. onHandle passes the SaveJudgeResponseEntity
 * data to the constructor's Handler under code 65580.
 */
package com.android.landlubber.component.service.order;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.order.SaveJudgeRequsetEntity;
import com.android.landlubber.component.http.response.order.SaveJudgeResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 评价
 *
 */
public class SaveJudgeSeviceHandler extends ServiceHandler {

	private String order_id;
	/**
	 * score_ids and scores each travel as a single String; nothing in this class splits, pairs or
	 * checks them against each other.
	 */
	private String score_ids;
	private String scores;

	public SaveJudgeSeviceHandler(String order_id, String score_ids, String scores, Handler handler) {
		super(handler);
		this.order_id = order_id;
		this.score_ids = score_ids;
		this.scores = scores;
	}

	@Override
	public void handle() {
		String url = HttpConstants.SAVE_JUDGE;
		SaveJudgeRequsetEntity request = new SaveJudgeRequsetEntity(order_id, score_ids, scores);
		HttpExecutor.executePostRequest(request, SaveJudgeResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		SaveJudgeResponseEntity resp = (SaveJudgeResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65580;
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}
}
