/*
 * Fetches wallet data for a user. The constructor stores the user id and the Handler. handle()
 * posts a GetMyWalletRequsetEntity to the GET_MONEY address with this object as the receiver, and
 * onHandle() forwards the reply's data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetMyWalletRequsetEntity;
import com.android.landlubber.component.http.response.my.GetMyWalletResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 个人钱包服务
 */
public class GetMyWalletSeviceHandler extends ServiceHandler {

	private String appuser_id;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	public GetMyWalletSeviceHandler(String appuser_id,Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_MONEY;
		GetMyWalletRequsetEntity request = new GetMyWalletRequsetEntity(appuser_id);
		// The response class passed here is the type onHandle() casts to, so the two must change
		// together.
		HttpExecutor.executePostRequest(request, GetMyWalletResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetMyWalletResponseEntity resp = (GetMyWalletResponseEntity) entity;
		Message msg = new Message();
		// This code identifies the reply to the receiving Handler.
		msg.what = 65581;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
