/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which can't be had here. Its IWXAPI reaches no WeChat: a request is
 * answered at once by opening the app's <package>.wxapi.WXPayEntryActivity, as WeChat does, with the result code
 * -2 (cancelled, unpaid), unless a test has set WXAPIFactory.paid (then 0).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	/** Set only by tests: while true, payments answer paid. */
	public static volatile boolean paid;

	private static final String ERR_CODE = "stand_in_err_code";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			// Always true here, and nothing is registered with WeChat, unlike the SDK.
			public boolean registerApp(String id) {
				return true;
			}

			// Always true, unlike the SDK, which answers false when WeChat is not installed.
			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
