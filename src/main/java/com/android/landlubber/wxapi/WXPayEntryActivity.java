/*
 * Receives WeChat's pay callback intent and lets IWXAPI turn it into a BaseResp. It forwards the
 * response code to whichever activity WeiXinPay last recorded, as message 3 on that PayActivity's
 * handler with the code in arg1.
 */
package com.android.landlubber.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.landlubber.main.activity.PayActivity;
import com.android.landlubber.pay.activity.WeiXinPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment. It hands the result code to the PayActivity that asked
 * (what 3, arg1 = 0 paid, -1 failed, -2 cancelled) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeiXinPay.APP_ID);
		api.handleIntent(getIntent(), this);
		// The screen closes as soon as the intent is handed on, so nothing of it stays on top.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Reuses the api made in onCreate; setIntent keeps getIntent() in step with this newer
		// delivery.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Activity activity = WeiXinPay.getInstance().getActivity();
		// If no requester is recorded, or the last one is not a PayActivity, the response is
		// dropped.
		if (activity instanceof PayActivity) {
			((PayActivity) activity).getApiHandler().obtainMessage(3, resp.errCode, 0).sendToTarget();
		}
	}
}
