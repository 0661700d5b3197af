/*
 * Retrieves a user's records between two times. The id and both bounds are stored at construction.
 * handle() sends them as a GetRechargeRecordRequsetEntity to GET_RECHARGE_RECORD with this object
 * as the receiver, and onHandle() passes the reply's data to the Handler.
 */
package com.android.landlubber.component.service.my;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.my.GetRechargeRecordRequsetEntity;
import com.android.landlubber.component.http.response.my.GetRechargeRecordResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取充值记录服务
 */
public class GetRechargeRecordSeviceHandler extends ServiceHandler {

	private String appuser_id;
	/**
	 * Both bounds are passed on as the Strings given; this class checks neither their format nor
	 * their order.
	 */
	private String starttime;
	private String endtime;
	/**
	 * 构造方法
	 * @param handler
	 */
	public GetRechargeRecordSeviceHandler(String appuser_id,String starttime, String endtime,Handler handler) {
		super(handler);
		this.appuser_id = appuser_id;
		this.starttime = starttime;
		this.endtime = endtime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.GET_RECHARGE_RECORD;
		// The argument order is id, start, end; swapping the two times would still compile.
		GetRechargeRecordRequsetEntity request = new GetRechargeRecordRequsetEntity(appuser_id,starttime,endtime);
		HttpExecutor.executePostRequest(request, GetRechargeRecordResponseEntity.class,
				this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		GetRechargeRecordResponseEntity resp = (GetRechargeRecordResponseEntity) entity;
		Message msg = new Message();
		// The receiving Handler identifies this reply by this code.
		msg.what = 65583;
		msg.obj = resp.getData();
		this.getHandler().sendMessage(msg);
	}

}
