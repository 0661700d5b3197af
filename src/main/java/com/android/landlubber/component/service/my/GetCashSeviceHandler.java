/*
 * Withdraws cash for a user. The constructor keeps the five request values and a Handler. handle()
 * posts them as a GetCashRequsetEntity to the GET_CASH address with this object as the receiver,
 * and onHandle() forwards the reply's data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetCashRequsetEntity;
import com.android.landlubber.component.http.response.my.GetCashResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 提现服务
 */
public class GetCashSeviceHandler extends ServiceHandler {

	private String appuser_id;
	private String amount;
	private String account;
	private String accounttype;
	private String accountname;
	
	/**
	 * 构造方法
	 * @param handler
	 */
	public GetCashSeviceHandler(String appuser_id, String amount, String account, String accounttype,
			String accountname, Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.amount=amount;
		this.account=account;
		this.accounttype=accounttype;
		this.accountname=accountname;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_CASH;
		// All five arguments are Strings, so a swapped order would still compile; the order must
		// match the entity's constructor.
		GetCashRequsetEntity request = new GetCashRequsetEntity(appuser_id,amount,account,accounttype,accountname);
		HttpExecutor.executePostRequest(request, GetCashResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetCashResponseEntity resp = (GetCashResponseEntity) entity;
		Message msg = new Message();
		// This code is the only thing the receiving Handler has to tell this reply apart from
		// other services' replies.
		msg.what = 65591;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
