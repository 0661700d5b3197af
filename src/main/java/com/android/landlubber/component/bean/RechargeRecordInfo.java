/*
 * Records one top-up: the user id, the amount and the record time, all as strings. The amount must
 * be parsed before summing.
 */
package com.android.landlubber.component.bean;

/**
 * 充值记录
 */
public class RechargeRecordInfo {
	private String appuser_id;
	private String amount;
	private String recordtime;

	public String getAppuser_id() {
		return appuser_id;
	}

	public void setAppuser_id(String appuser_id) {
		this.appuser_id = appuser_id;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRecordtime() {
		return recordtime;
	}

	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}
}
