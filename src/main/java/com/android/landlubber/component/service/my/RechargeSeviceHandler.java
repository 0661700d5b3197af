/*
 * Submits a recharge. The constructor stores tel, amount, password, coupon id and the Handler, and
 * handle() posts them as a RechargeRequsetEntity to RECHARGE with this object as the receiver.
 * onHandle() casts the reply to RechargetResponseEntity and forwards its data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.RechargeRequsetEntity;
import com.android.landlubber.component.http.response.my.RechargetResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 充值服务
 */
public class RechargeSeviceHandler extends ServiceHandler {

	private String tel;
	private String amount;
	private String password;
	private String washcoupon_id;
	/**
	 * 构造方法
	 * @param handler
	 */
	public RechargeSeviceHandler(String tel,String amount, String password,String washcoupon_id, Handler handler) {
		super(handler);
		this.tel = tel;
		this.amount = amount;
		this.password = password;
		this.washcoupon_id = washcoupon_id;
	}

	@Override
	public void handle() {
		String url = HttpConstants.RECHARGE;
		// The order is tel, amount, password, coupon id; all are Strings, so a swap would still
		// compile.
		RechargeRequsetEntity request = new RechargeRequsetEntity(tel,amount,password,washcoupon_id);
		HttpExecutor.executePostRequest(request, RechargetResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		RechargetResponseEntity resp = (RechargetResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler recognises this reply by this code.
		msg.what = 65587;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
