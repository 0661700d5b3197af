/* Stand-in for the WeChat SDK's BaseReq, which can't be had here: the base of a request sent to WeChat. */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty, unlike the SDK's, which declares getType().
 */
public abstract class BaseReq {
}
