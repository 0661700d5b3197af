/*
 * Holds one of a user's cars: its ids, plate number, brand, color and type, plus the owning
 * appuser_id, all as strings. Being Serializable, it can travel in an Intent or Bundle.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 车辆
 */
public class CarInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1715538821032991478L;
	private String mycar_id;
	private String linkid;
	private String carnumber;
	private String brand;
	private String color;
	private String type;
	/**
	 * Same field name as the user id in UserInfo and OrderInfo.
	 */
	private String appuser_id;

	public String getMycar_id() {
		return mycar_id;
	}

	public void setMycar_id(String mycar_id) {
		this.mycar_id = mycar_id;
	}

	public String getLinkid() {
		return linkid;
	}

	public void setLinkid(String linkid) {
		this.linkid = linkid;
	}

	public String getCarnumber() {
		return carnumber;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAppuser_id() {
		return appuser_id;
	}

	public void setAppuser_id(String appuser_id) {
		this.appuser_id = appuser_id;
	}
}
