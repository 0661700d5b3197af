/*
 * Records an amount for a user. The constructor stores the id and the amount, and handle() posts
 * them as a SaveRechargeRecordRequsetEntity to SAVE_RECHARGE_RECORD with this object as the
 * receiver. onHandle() forwards the reply's data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.SaveRechargeRecordRequsetEntity;
import com.android.landlubber.component.http.response.my.SaveRechargeRecordResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 保存充值记录服务
 */
public class SaveRechargeRecordSeviceHandler extends ServiceHandler {

	private String appuser_id;
	/**
	 * The amount is kept as a String and passed on unparsed, so no numeric check happens in this
	 * class.
	 */
	private String amount;
	/**
	 * 构造方法
	 * @param handler
	 */
	public SaveRechargeRecordSeviceHandler(String appuser_id,String amount, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.amount = amount;
	}

	@Override
	public void handle() {
		String url = HttpConstants.SAVE_RECHARGE_RECORD;
		SaveRechargeRecordRequsetEntity request = new SaveRechargeRecordRequsetEntity(appuser_id, amount);
		HttpExecutor.executePostRequest(request, SaveRechargeRecordResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast needs the response class named in handle(); a mismatch throws
		// ClassCastException.
		SaveRechargeRecordResponseEntity resp = (SaveRechargeRecordResponseEntity) entity;
		Message msg = new Message();
		msg.what = 65582;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
