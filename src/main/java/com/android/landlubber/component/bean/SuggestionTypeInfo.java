/*
 * Pairs a suggestion type id with its comment text; both are strings, stored and returned exactly
 * as given.
 */
package com.android.landlubber.component.bean;

/**
 * 意见类型
 */
public class SuggestionTypeInfo {
	private String suggestiontype_id;
	private String comment;

	public String getSuggestiontype_id() {
		return suggestiontype_id;
	}

	public void setSuggestiontype_id(String suggestiontype_id) {
		this.suggestiontype_id = suggestiontype_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
