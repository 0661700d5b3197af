/*
 * Builds a WeChat pay request for a prepay id the server made, and sends it through a freshly
 * created IWXAPI. The sending activity is kept in a process-wide singleton so that the WeChat
 * callback screen can find who to answer. Each call replaces the remembered activity, so only the
 * latest requester gets a result.
 */
package com.android.landlubber.pay.activity;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Asks WeChat to pay an order prepaid by the server (GET_WEI_XIN_ORDER). WeChat answers through
 * wxapi.WXPayEntryActivity, which hands the result to the activity that asked.
 */
public class WeiXinPay {
	/** The app's WeChat id; the tree doesn't hold it (PayActivity creates its IWXAPI with null too). */
	public static final String APP_ID = null;
	/**
	 * Lazily created once under the class lock, so the sender and the callback screen always share
	 * this one object.
	 */
	private static WeiXinPay instance;
	/**
	 * Written by sendPayReq and read by WXPayEntryActivity; it stays set after the payment ends.
	 */
	private Activity activity;

	public static synchronized WeiXinPay getInstance() {
		if (instance == null) {
			instance = new WeiXinPay();
		}
		return instance;
	}

	public void sendPayReq(Activity activity, String prepayId) {
		this.activity = activity;
		IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// The nonce and the timestamp are made afresh for each request; the timestamp is whole
		// seconds, so 1700000000123 ms becomes "1700000000".
		req.nonceStr = String.valueOf(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		api.sendReq(req);
	}

	/** The activity that sent the last payment request. */
	public Activity getActivity() {
		return activity;
	}
}
