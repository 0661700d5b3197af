/*
 * Holds one wash order: booking date and time, car details, address, area, price, package, extras
 * and status, all as strings, plus judge, a list of untyped objects. It is Serializable, so a
 * whole order can be passed between screens, but only if every object in judge is serializable
 * too; otherwise writing it throws NotSerializableException.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class OrderInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized orders unreadable.
	 */
	private static final long serialVersionUID = 5223413996741774647L;
	private String order_id;
	/**
	 * Same name as the user id field in UserInfo and CarInfo.
	 */
	private String appuser_id;
	private String bookdate;
	private String booktime;
	private String feetype;
	private String message;
	private String carno;
	private String address;
	private String brand;
	private String carcolor;
	/**
	 * Same field name as the slot id in CleanTimeInfo.
	 */
	private String cleantime_id;
	private String area;
	/**
	 * Price as text, so any total must be computed by callers after parsing.
	 */
	private String price;
	private String cleanpackage;
	private String extra;
	/**
	 * A raw status string; no values are checked or mapped here.
	 */
	private String status;
	/**
	 * Declared as List<Object>, so readers must cast each element.
	 */
	private List<Object> judge;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getAppuser_id() {
		return appuser_id;
	}

	public void setAppuser_id(String appuser_id) {
		this.appuser_id = appuser_id;
	}

	public String getBookdate() {
		return bookdate;
	}

	public void setBookdate(String bookdate) {
		this.bookdate = bookdate;
	}

	public String getBooktime() {
		return booktime;
	}

	public void setBooktime(String booktime) {
		this.booktime = booktime;
	}

	public String getFeetype() {
		return feetype;
	}

	public void setFeetype(String feetype) {
		this.feetype = feetype;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCarcolor() {
		return carcolor;
	}

	public void setCarcolor(String carcolor) {
		this.carcolor = carcolor;
	}

	public String getCleantime_id() {
		return cleantime_id;
	}

	public void setCleantime_id(String cleantime_id) {
		this.cleantime_id = cleantime_id;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCleanpackage() {
		return cleanpackage;
	}

	public void setCleanpackage(String cleanpackage) {
		this.cleanpackage = cleanpackage;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect this order.
	 */
	public List<Object> getJudge() {
		return judge;
	}

	/**
	 * Stores the caller's list without copying it.
	 */
	public void setJudge(List<Object> judge) {
		this.judge = judge;
	}
}
