/*
 * Carries one reply from HttpAgent.sendMessage to the parseSelf of a response entity, which reads
 * only data.
 */
package com.android.landlubber.component.http.entiy;

/**
 * The reply of one request: the HTTP status and the body as text.
 */
public class ResponseMessage {

	private int httpCode;

	/**
	 * When HttpAgent fills it, this is never null: a reply without a body stream becomes the empty
	 * string.
	 */
	private String data;

	public int getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
