/*
 * Wraps the Alipay SDK's blocking PayTask calls. Each runs on a pool thread and sends its answer
 * to the handler as a Message. The activity and handler are captured until the task ends.
 */
package com.android.landlubber.pay.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.android.landlubber.component.factory.APIHandler;

/**
 * Pays through the Alipay SDK. Both calls run off the UI thread (on the AsyncTask pool) and answer on the
 * handler: check posts what 2 with a Boolean (Alipay can pay here), pay posts what 1 with the SDK's result text
 * (read with PayResult).
 */
public class AliPay {
	/**
	 * Created on first use; the method is synchronized so two threads cannot create two instances.
	 */
	private static AliPay instance;

	public static synchronized AliPay getInstance() {
		if (instance == null) {
			instance = new AliPay();
		}
		return instance;
	}

	public void check(final Activity activity, final APIHandler handler) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// checkAccountIfExist blocks, which is why it runs here rather than on the UI
				// thread.
				boolean isExist = new PayTask(activity).checkAccountIfExist();
				// The boolean is boxed into a Boolean as msg.obj.
				handler.obtainMessage(2, isExist).sendToTarget();
			}
		});
	}

	public void pay(final Activity activity, final APIHandler handler, String subject, String body, String price) {
		// out_trade_no is the current time in milliseconds, so two orders built in the same
		// millisecond get the same number. Each value is wrapped in double quotes and used as
		// given.
		final String orderInfo = "out_trade_no=\"" + System.currentTimeMillis() + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"";
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo);
				// The SDK's result text is sent as it is; parsing it is left to the receiver.
				handler.obtainMessage(1, result).sendToTarget();
			}
		});
	}
}
