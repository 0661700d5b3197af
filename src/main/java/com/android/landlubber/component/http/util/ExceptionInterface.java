/*
 * Callback contract: implementers receive a ResponseMessage through runbackException and handle
 * it.
 */
package com.android.landlubber.component.http.util;

import com.android.landlubber.component.http.entiy.ResponseMessage;

public interface ExceptionInterface {
	public void runbackException(ResponseMessage message);
}
