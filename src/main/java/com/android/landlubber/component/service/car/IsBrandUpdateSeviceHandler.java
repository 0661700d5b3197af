/*
 * Asks the server whether brand data changed since a given record time. handle sends that time to
 * the brand-update URL. onHandle forwards the reply's data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.IsBrandUpdateRequsetEntity;
import com.android.landlubber.component.http.response.car.IsBrandUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 判断品牌是否更新
 *
 */
public class IsBrandUpdateSeviceHandler extends ServiceHandler {

	/**
	 * Record time given by the caller and passed unchanged into the request. This code neither
	 * checks nor formats it.
	 */
	private String recordtime;

	public IsBrandUpdateSeviceHandler(String recordtime, Handler handler) {
		super(handler);
		this.recordtime = recordtime;
	}

	@Override
	public void handle() {
		String url = HttpConstants.IS_UPDATE_BRAND;
		// The request carries only the record time, so the server's answer depends on that value
		// alone.
		IsBrandUpdateRequsetEntity request = new IsBrandUpdateRequsetEntity(
				recordtime);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				IsBrandUpdateResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// The cast matches IsBrandUpdateResponseEntity passed to executePostRequest. A mismatch
		// throws ClassCastException.
		IsBrandUpdateResponseEntity resp = (IsBrandUpdateResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// 65550 sets this reply apart from the clean-package check's 65551 and the clean-time
		// check's 65553.
		msg.what = 65550;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
