/*
 * Serializable coupon record holding a coupon id, amount, start and end time and user id, all
 * strings with plain accessors; MyAcountInfo holds a list of these.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 抵用券
 * 
 *
 */
public class VoucharInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized coupons readable across compatible edits.
	 */
	private static final long serialVersionUID = -1824269613278644871L;
/**
 * 抵用券id
 */
private String cashcoupon_id;
/**
 * 抵用券的钱数
 */
private String cashcoupon;
/**
 * 抵用券开始时间
 */
private String starttime;
/**
 * 抵用券结束时间
 */
private String endtime;
/**
 * 用户id
 */
private String appuser_id;

public String getCashcoupon_id() {
	return cashcoupon_id;
}
public void setCashcoupon_id(String cashcoupon_id) {
	this.cashcoupon_id = cashcoupon_id;
}
/**
 * Times are kept as text, so checking a validity period needs parsing by the caller.
 */
public String getEndtime() {
	return endtime;
}
public void setEndtime(String endtime) {
	this.endtime = endtime;
}
public String getStarttime() {
	return starttime;
}
public void setStarttime(String starttime) {
	this.starttime = starttime;
}
public String getAppuser_id() {
	return appuser_id;
}
public void setAppuser_id(String appuser_id) {
	this.appuser_id = appuser_id;
}
public String getCashcoupon() {
	return cashcoupon;
}
public void setCashcoupon(String cashcoupon) {
	this.cashcoupon = cashcoupon;
}

}
