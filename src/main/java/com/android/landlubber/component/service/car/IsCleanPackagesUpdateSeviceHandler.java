/*
 * Checks whether car-wash package data changed since a record time. handle posts that time to the
 * package-update URL. onHandle sends the reply's data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.IsBrandUpdateRequsetEntity;
import com.android.landlubber.component.http.response.car.IsCleanPacagesUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 是否洗车套餐更新
 *
 */
public class IsCleanPackagesUpdateSeviceHandler extends ServiceHandler {

	/**
	 * Record time taken from the constructor's time argument and sent as the only request field.
	 */
	private String recordtime;

	public IsCleanPackagesUpdateSeviceHandler(String time, Handler handler) {
		super(handler);
		this.recordtime = time;
	}

	@Override
	public void handle() {
		String url = HttpConstants.IS_UPDATE_CLEANING_PACKAGES;// 洗车套餐更新
		// Reuses the brand-update request entity to carry the record time. Only the URL, the
		// response class and the message code set this call apart from IsBrandUpdateSeviceHandler.
		IsBrandUpdateRequsetEntity request = new IsBrandUpdateRequsetEntity(
				recordtime);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				IsCleanPacagesUpdateResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The response class here is the one passed to executePostRequest, so the cast matches as
		// long as both stay in step.
		IsCleanPacagesUpdateResponseEntity resp = (IsCleanPacagesUpdateResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// The Handler tells this reply apart from the brand check by 65551 instead of 65550.
		msg.what = 65551;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
