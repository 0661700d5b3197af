/* Stand-in for the WeChat SDK's PayResp, which can't be had here: WeChat's answer to a PayReq. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Adds no fields to BaseResp, unlike the SDK's PayResp, which carries prepayId.
 */
public class PayResp extends BaseResp {
}
