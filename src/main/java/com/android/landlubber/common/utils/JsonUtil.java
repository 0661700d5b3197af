/*
 * Wraps one lazily built, shared Jackson ObjectMapper for converting between JSON text and
 * objects. Both directions print any exception and return null instead of throwing.
 */
package com.android.landlubber.common.utils;

import org.codehaus.jackson.map.ObjectMapper;

public class JsonUtil {
	/**
	 * Created on first use by either method and reused after that.
	 */
	static ObjectMapper objectMapper;

	/**
	 * 把JSON字符串反序列化成对象，失败时返回null
	 * 
	 * @param content
	 * @param valueType
	 * @return
	 */
	public static <T> T readValue(String content, Class<T> valueType){
		// Stays null when parsing fails, so callers must check the result.
		T obj = null;
		if (objectMapper == null) {
			objectMapper = new ObjectMapper();
		}
		try {
			obj = objectMapper.readValue(content, valueType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 把对象序列化成JSON字符串，失败时返回null
	 */
	public static String toJSon(Object object) {
		String str = null;
		if (objectMapper == null) {
			objectMapper = new ObjectMapper();
		}
		try {
			str = objectMapper.writeValueAsString(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

}
