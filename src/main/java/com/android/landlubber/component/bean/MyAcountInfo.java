/*
 * Serializable account summary holding amount, user id, total consumption, current cash and egg
 * values as strings. It also holds a list of VoucharInfo coupons, and its accessors store and
 * return values directly.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;
import java.util.List;

public class MyAcountInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized accounts readable across compatible edits.
	 */
	private static final long serialVersionUID = 2208069509132756632L;
/**
 * 鸡蛋或现金
 */
private String amount;
/**
 * 用户id或尖儿id
 */
private String appuser_id;
/**
 * 累计消费
 */
private String consumption;
/**
 * 当前鸡蛋或现金
 */
private String cash;
/**
 * 抵用券信息
 */
private List<VoucharInfo>  cashcoupon;
/**
 * 鸡蛋
 */
private String egg;
public String getAmount() {
	return amount;
}
public void setAmount(String amount) {
	this.amount = amount;
}
public String getAppuser_id() {
	return appuser_id;
}
public void setAppuser_id(String appuser_id) {
	this.appuser_id = appuser_id;
}
public String getConsumption() {
	return consumption;
}
public void setConsumption(String consumption) {
	this.consumption = consumption;
}
public String getEgg() {
	return egg;
}
public void setEgg(String egg) {
	this.egg = egg;
}
/**
 * Returns the stored list itself, so a caller that changes it changes this object's coupons; it is
 * null until set.
 */
public List<VoucharInfo> getCashcoupon() {
	return cashcoupon;
}
public void setCashcoupon(List<VoucharInfo> cashcoupon) {
	this.cashcoupon = cashcoupon;
}
public String getCash() {
	return cash;
}
public void setCash(String cash) {
	this.cash = cash;
}

}
