/*
 * Sends one file plus text fields to a URL as multipart/form-data and reports progress and the
 * outcome to a listener. A single shared instance holds the one listener, so setting it affects
 * every upload, one in progress included. uploadFile checks the file on the caller's thread, then
 * streams the body on a pool thread where all further callbacks run.
 */
package com.android.landlubber.common.utils;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads a file as multipart/form-data on a background thread and reports through
 * OnUploadProcessListener.
 */
public class UploadUtil {

	/** 上传成功 */
	public static final int UPLOAD_SUCCESS_CODE = 1;
	/** 文件不存在 */
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	/** 服务器出错 */
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	private static final UploadUtil uploadUtil = new UploadUtil();

	private OnUploadProcessListener onUploadProcessListener;

	public static UploadUtil getInstance() {
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * Sends params as fields and the file at filePath as the part fileKey to requestURL.
	 */
	public void uploadFile(final String filePath, final String fileKey, final String requestURL,
			final Map<String, String> params) {
		final File file = new File(filePath);
		if (!file.isFile()) {
			// Reported synchronously, before any network work; nothing else is reported for this
			// call.
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				toUploadFile(file, fileKey, requestURL, params);
			}
		});
	}

	private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> params) {
		// A random UUID as boundary makes a clash with the file bytes or field values practically
		// impossible.
		String boundary = UUID.randomUUID().toString();
		String end = "\r\n";
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					// Each field is one part: boundary line, header, blank line, value; the value
					// is written raw as UTF-8, not escaped.
					out.write(("--" + boundary + end + "Content-Disposition: form-data; name=\"" + param.getKey() + "\""
							+ end + end + param.getValue() + end).getBytes("UTF-8"));
				}
			}
			out.write(("--" + boundary + end + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
					+ file.getName() + "\"" + end + "Content-Type: application/octet-stream" + end + end).getBytes("UTF-8"));
			if (onUploadProcessListener != null) {
				// Called before any file bytes are written, with the size cast to int.
				onUploadProcessListener.initUpload((int) file.length());
			}
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int sent = 0;
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				sent += n;
				if (onUploadProcessListener != null) {
					// Receives the running total, so a 10000-byte file gives calls with 4096, 8192
					// and 10000.
					onUploadProcessListener.onUploadProcess(sent);
				}
			}
			in.close();
			// The leading CRLF ends the file part, and the two trailing dashes mark the final
			// boundary.
			out.write((end + "--" + boundary + "--" + end).getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			// Only 200 counts as success here, not every 2xx as in HttpCode; the reply body is
			// passed on as UTF-8 text.
			if (code == HttpURLConnection.HTTP_OK) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				InputStream replyIn = conn.getInputStream();
				for (int n; (n = replyIn.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
				replyIn.close();
				sendMessage(UPLOAD_SUCCESS_CODE, reply.toString("UTF-8"));
			} else {
				sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + code);
			}
			conn.disconnect();
		} catch (Exception e) {
			// Any failure, a bad URL or an I/O error among them, ends in the server-error code
			// with the exception message.
			sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
		}
	}

	private void sendMessage(int responseCode, String message) {
		if (onUploadProcessListener != null) {
			onUploadProcessListener.onUploadDone(responseCode, message);
		}
	}

	public interface OnUploadProcessListener {
		/** 上传结束, responseCode 为 UPLOAD_SUCCESS_CODE 等 */
		void onUploadDone(int responseCode, String message);

		/** 已上传的字节数 */
		void onUploadProcess(int uploadSize);

		/** 开始上传, 文件大小 */
		void initUpload(int fileSize);
	}
}
