/*
 * Reads the reply into a second instance of this same class and keeps it in a field. The instance
 * parseSelf runs on never fills its own result or lists, so callers must go through getData() and
 * then its getters. Before parseSelf runs, getData returns null.
 */
package com.android.landlubber.component.http.response.car;

import android.util.Log;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.MessageInfo;
import com.android.landlubber.component.bean.SuggestionInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

/**
 * Messages and answered suggestions of a user, read through the instance from getData.
 */
public class GetMessageResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = 493099460792053573L;
	private String result;
	private List<MessageInfo> messages;
	private List<SuggestionInfo> suggestions;
	/**
	 * Holds whatever JsonUtil.readValue returned for the last reply; each parseSelf call replaces
	 * it.
	 */
	private GetMessageResponseEntity getMessageResponseEntity;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
		// The whole raw body goes to the info log before it is parsed.
		Log.i("GetMessageResponseEntity", "Resp: " + resp.getData());
		// contentType is ignored: the body is always handed to JsonUtil.readValue as this class,
		// whatever type the request declared.
		getMessageResponseEntity = JsonUtil.readValue(resp.getData(), GetMessageResponseEntity.class);
	}

	/**
	 * Returns the parsed copy, not this; read result, messages and suggestions from what it
	 * returns.
	 */
	public GetMessageResponseEntity getData() {
		return getMessageResponseEntity;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public List<MessageInfo> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageInfo> messages) {
		this.messages = messages;
	}

	public List<SuggestionInfo> getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(List<SuggestionInfo> suggestions) {
		this.suggestions = suggestions;
	}
}
