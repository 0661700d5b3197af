/*
 * Holds one rating option: its score_id, comment text and record time, all strings, with no checks
 * in the setters.
 */
package com.android.landlubber.component.bean;

/**
 * 评价项
 */
public class ScoreInfo {
	private String score_id;
	private String comment;
	private String recordtime;

	public String getScore_id() {
		return score_id;
	}

	public void setScore_id(String score_id) {
		this.score_id = score_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getRecordtime() {
		return recordtime;
	}

	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}
}
