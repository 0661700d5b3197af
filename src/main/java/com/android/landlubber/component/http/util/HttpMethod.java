/*
 * Names five request methods as constants, with no fields or behaviour of their own.
 */
package com.android.landlubber.component.http.util;

/**
 * 请求方式
 */
public enum HttpMethod {
	HTTP_GET, HTTP_POST, HTTP_PUT, HTTP_DELETE, HTTP_PATCH
}
