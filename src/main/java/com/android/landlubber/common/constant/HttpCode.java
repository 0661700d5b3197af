/*
 * Tells whether an HTTP status code counts as success.
 */
package com.android.landlubber.common.constant;

public class HttpCode {

	/**
	 * 2xx 为成功
	 */
	public static boolean isHTTPOK(int code) {
		return code >= 200 && code < 300;
	}
}
