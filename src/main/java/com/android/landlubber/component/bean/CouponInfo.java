/*
 * Holds one recharge offer as three strings, num and cash included, so any amounts need parsing by
 * callers. It is not Serializable.
 */
package com.android.landlubber.component.bean;

/**
 * 充值优惠
 */
public class CouponInfo {
	private String washcoupon_id;
	private String num;
	private String cash;

	public String getWashcoupon_id() {
		return washcoupon_id;
	}

	public void setWashcoupon_id(String washcoupon_id) {
		this.washcoupon_id = washcoupon_id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}
}
