/*
 * Serializable value object for a message-centre entry: message id, user id, content and an int
 * read flag, with plain accessors.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

public class MessageCenterInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized entries readable across compatible edits.
	 */
	private static final long serialVersionUID = 5604660773206424063L;
/***
 * 消息id
 */
private String message_id;
/**
 * 用户id
 */
private String appuser_id;
/**
 * 消息内容
 */
private String content;
/**
 * 已读标志
 */
private int readflag;
public String getAppuser_id() {
	return appuser_id;
}
public void setAppuser_id(String appuser_id) {
	this.appuser_id = appuser_id;
}
public String getContent() {
	return content;
}
public void setContent(String content) {
	this.content = content;
}
/**
 * An unset read flag reads as 0, the int default.
 */
public int getReadflag() {
	return readflag;
}
public void setReadflag(int readflag) {
	this.readflag = readflag;
}
public String getMessage_id() {
	return message_id;
}
public void setMessage_id(String message_id) {
	this.message_id = message_id;
}



}
