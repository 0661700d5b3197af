/*
 * Checks whether the available wash times changed since a record time. handle posts that time to
 * the clean-time URL. onHandle relays the reply's data to the caller's Handler as a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.IsCleanTimeUpdateRequsetEntity;
import com.android.landlubber.component.http.response.car.IsCleanTimeUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 判断可洗车更新
 *
 */
public class IsCleanTimeUpdateSeviceHandler extends ServiceHandler {

	/**
	 * Record time from the constructor's time argument, passed unchanged into the request entity.
	 */
	private String recordtime;

	public IsCleanTimeUpdateSeviceHandler(String time, Handler handler) {
		super(handler);
		this.recordtime = time;
	}

	@Override
	public void handle() {
		String url = HttpConstants.IS_UPDATE_CLEANTIME;
		// Unlike the package check, this uses its own request entity type, though it also carries
		// only the record time.
		IsCleanTimeUpdateRequsetEntity request = new IsCleanTimeUpdateRequsetEntity(
				recordtime);

		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				IsCleanTimeUpdateResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// Casts to the response class named in handle. Changing one without the other throws
		// ClassCastException at runtime.
		IsCleanTimeUpdateResponseEntity resp = (IsCleanTimeUpdateResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// 65553 is the code the Handler must match to read this reply's data from msg.obj.
		msg.what = 65553;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
