/*
 * Sends one request as a blocking POST and returns its status and body text. sendMessage encodes
 * the property map, opens a connection to the request URL, writes the body, and reads either the
 * normal stream or the error stream, depending on the status. The connection is disconnected on
 * every path. The class keeps no fields, so the one shared instance holds no state between calls.
 */
package com.android.landlubber.component.http.util;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestMessage;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a RequestMessage: a POST of its property map as a UTF-8 form body to its URL. The reply
 * comes back with its HTTP status and its body as text.
 */
public class HttpAgent {

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final HttpAgent agent = new HttpAgent();

	public static HttpAgent getInstance() {
		return agent;
	}

	public ResponseMessage sendMessage(RequestMessage requestMessage) throws IOException {
		// Encoding the body before opening the connection means a failure here leaves no
		// connection to clean up.
		byte[] body = StringUtil.generatePostBody(requestMessage.getReqPropertyMap()).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(requestMessage.getRequestUrl()).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Declaring the exact length sends a Content-Length header and streams the bytes
			// instead of buffering them; body.length must match what is written below.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			ResponseMessage responseMessage = new ResponseMessage();
			responseMessage.setHttpCode(conn.getResponseCode());
			// For statuses of 400 and above, getInputStream throws, so the body is read from the
			// error stream.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			// getErrorStream can return null, for example when the reply has no body; data then
			// becomes "".
			responseMessage.setData(in == null ? "" : readText(in));
			return responseMessage;
		} finally {
			// Runs on return and on any IOException, so a failed request does not keep its
			// connection.
			conn.disconnect();
		}
	}

	/**
	 * Collects every byte first and decodes once at the end, so a multi-byte UTF-8 character split
	 * across two 4096-byte reads still decodes correctly.
	 */
	private static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop; it returns 0 only for an
		// empty buffer, which never happens here.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
