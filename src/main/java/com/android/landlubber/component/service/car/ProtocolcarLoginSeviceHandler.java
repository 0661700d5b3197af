/*
 * Sends a protocol string to the protocol-login URL. It then relays the parsed reply's data to the
 * caller's Handler as a Message. handle builds the request from the stored protocol, and onHandle
 * handles the reply.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.ProtocolcarLoginRequsetEntity;
import com.android.landlubber.component.http.response.car.ProtocolcarLoginResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 登录发送协议
 * 
 *
 */
public class ProtocolcarLoginSeviceHandler extends ServiceHandler {
	
	/**
	 * Protocol string passed unchanged into the request. It is the only value this handler sends.
	 */
	private String protocol;

	public ProtocolcarLoginSeviceHandler(String protocol, Handler handler) {
		super(handler);
		this.protocol=protocol;
	}

	@Override
	public void handle() {
		String url = HttpConstants.PROTOCOLCAR_LOGIN;//发送协议
		// The request entity wraps only the protocol string. No user id or other field is added
		// here.
		ProtocolcarLoginRequsetEntity request=new ProtocolcarLoginRequsetEntity(protocol);
		
		// 开启任务，异步请求
		HttpExecutor.executePostRequest(request,
				ProtocolcarLoginResponseEntity.class, this, url);
	}

	@Override
	public void onHandle(ResponseEntity entity) {
		// Works only if the entity is a ProtocolcarLoginResponseEntity, matching the class passed
		// in handle.
		ProtocolcarLoginResponseEntity resp = (ProtocolcarLoginResponseEntity) entity;
		// 处理返回结果
		Message msg = new Message();
		// Code 65584 marks this reply for the receiving Handler.
		msg.what = 65584;
		// 返回数据了
		msg.obj = resp.getData();
		getHandler().sendMessage(msg);
	}

}
