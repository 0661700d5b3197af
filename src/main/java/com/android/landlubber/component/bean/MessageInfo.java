/*
 * Message record with id, user id, content, an int read flag and a save time. Unlike
 * MessageCenterInfo it does not implement Serializable, so it cannot be passed where Java
 * serialization is required.
 */
package com.android.landlubber.component.bean;

/**
 * 消息
 * 
 *
 */
public class MessageInfo {
/**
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
/**
 * 保存时间
 */
private String recordtime;
public String getMessage_id() {
	return message_id;
}
public void setMessage_id(String message_id) {
	this.message_id = message_id;
}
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
 * The read flag is 0 until it is set.
 */
public int getReadflag() {
	return readflag;
}
public void setReadflag(int readflag) {
	this.readflag = readflag;
}
public String getRecordtime() {
	return recordtime;
}
public void setRecordtime(String recordtime) {
	this.recordtime = recordtime;
}

	
	
}
