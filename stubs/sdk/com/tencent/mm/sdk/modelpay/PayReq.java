/* Stand-in for the WeChat SDK's PayReq, which can't be had here: asks WeChat to pay a prepaid order. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's PayReq also has partnerId and sign.
 */
public class PayReq extends BaseReq {
	public String appId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
}
