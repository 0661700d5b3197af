/*
 * String helpers: an empty test and a builder for form-encoded request bodies.
 */
package com.android.landlubber.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class StringUtil {

	/**
	 * Unlike ExampleUtil.isEmpty, a string of spaces counts as not empty here.
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * The map as a UTF-8 form body (k1=v1&k2=v2); a null value is sent as an empty one.
	 */
	public static String generatePostBody(Map<String, ?> map) {
		StringBuilder body = new StringBuilder();
		if (map == null) {
			return "";
		}
		try {
			for (Map.Entry<String, ?> entry : map.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Example: {"a"="x y", "b"=null} becomes "a=x+y&b=", since URLEncoder writes a
				// space as "+"; pairs follow the map's iteration order.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				if (entry.getValue() != null) {
					body.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this is not reached in practice.
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
