/*
 * Describes one car-wash time slot: its id, start and end time, price and record time, along with
 * useflag and full, all as strings. Setters store values unchecked.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 洗车时间段
 */
public class CleanTimeInfo implements Serializable {
	private static final long serialVersionUID = 4988398993608632467L;
	/**
	 * OrderInfo carries a field of the same name.
	 */
	private String cleantime_id;
	private String starttime;
	private String endtime;
	private String useflag;
	private String full;
	/**
	 * Price is text, so callers must parse it before any arithmetic.
	 */
	private String price;
	private String recordtime;

	public String getCleantime_id() {
		return cleantime_id;
	}

	public void setCleantime_id(String cleantime_id) {
		this.cleantime_id = cleantime_id;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getUseflag() {
		return useflag;
	}

	public void setUseflag(String useflag) {
		this.useflag = useflag;
	}

	public String getFull() {
		return full;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRecordtime() {
		return recordtime;
	}

	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}
}
