/*
 * Base for request handlers. Subclasses start work in handle and receive the parsed reply in
 * onHandle. Failures go to runbackException, which broadcasts the error code and posts message -1
 * to the UI handler.
 */
package com.android.landlubber.component.task;

import android.content.Intent;
import android.os.Handler;

import com.android.landlubber.AppContext;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;
import com.android.landlubber.component.http.util.ExceptionInterface;

public abstract class ServiceHandler implements ExceptionInterface{
	
	private Handler handler;
	
	public ServiceHandler(Handler handler){
		this.handler = handler;
	}
	
	protected Handler getHandler(){
		return handler;
	}
	public abstract void handle();
	public abstract void onHandle(ResponseEntity entity);

	@Override
	public void runbackException(ResponseMessage responseMessage) {
		Intent mIntent = new Intent("android.net.conn.CONNECTIVITY_error");
		mIntent.putExtra("errorCode", responseMessage.getHttpCode());
		AppContext.getContext().sendBroadcast(mIntent);
		// With a null handler the broadcast still goes out, and only the -1 message is skipped.
		if(handler != null)
			handler.sendEmptyMessage(-1);
	}
}
