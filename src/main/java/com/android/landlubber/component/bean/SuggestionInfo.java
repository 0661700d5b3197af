/*
 * Feedback record holding type, time, content, id, reply content, reply time and user id, all
 * strings with plain accessors; it is not Serializable.
 */
package com.android.landlubber.component.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 意见反馈
 * 
 * 
 */
public class SuggestionInfo {
/**
 * 类型
 */
@JsonProperty("suggestiontype")
private String suggestiontype;
/**
 * 时间
 */
private String suggestiontime;
/**
 * 建议内容
 */
private String suggestion;
/**
 * 建议id
 */
private String suggestion_id;
/**
 * 回复内容
 */
private String suggestionback;
/**
 * 回复时间
 */
private String suggestionbacktime;
/**
 * 用户id
 */
private String appuser_id;
/**
 * The JsonProperty annotation maps this field to the JSON key suggestiontype. Jackson binds the
 * other fields through these getter and setter names, so renaming an accessor changes the JSON key
 * it maps.
 */
public String getSuggestiontype() {
	return suggestiontype;
}
public void setSuggestiontype(String suggestiontype) {
	this.suggestiontype = suggestiontype;
}
public String getSuggestiontime() {
	return suggestiontime;
}
public void setSuggestiontime(String suggestiontime) {
	this.suggestiontime = suggestiontime;
}
public String getSuggestion() {
	return suggestion;
}
public void setSuggestion(String suggestion) {
	this.suggestion = suggestion;
}
public String getSuggestion_id() {
	return suggestion_id;
}
public void setSuggestion_id(String suggestion_id) {
	this.suggestion_id = suggestion_id;
}
/**
 * Reply fields stay null until they are set.
 */
public String getSuggestionback() {
	return suggestionback;
}
public void setSuggestionback(String suggestionback) {
	this.suggestionback = suggestionback;
}
public String getSuggestionbacktime() {
	return suggestionbacktime;
}
public void setSuggestionbacktime(String suggestionbacktime) {
	this.suggestionbacktime = suggestionbacktime;
}
public String getAppuser_id() {
	return appuser_id;
}
public void setAppuser_id(String appuser_id) {
	this.appuser_id = appuser_id;
}

}
