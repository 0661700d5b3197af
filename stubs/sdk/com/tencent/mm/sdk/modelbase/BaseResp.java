/* Stand-in for the WeChat SDK's BaseResp, which can't be had here: WeChat's answer, with its result code. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/** Result codes: 0 done, -1 failed, -2 cancelled by the user. */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	/**
	 * The SDK's BaseResp also carries errStr.
	 */
	public int errCode;
}
