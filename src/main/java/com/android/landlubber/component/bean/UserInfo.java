/*
 * Holds a user's profile as strings with plain accessors: id, phone, nickname, sex, avatar, IMEI,
 * address, password, car id, car position and order time. It is Serializable, so the whole profile
 * can be put into an Intent or Bundle.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized profiles unreadable.
	 */
	private static final long serialVersionUID = 6403543469205966631L;
	private String appuser_id;
	private String tel;
	private String nickname;
	private String sex;
	/**
	 * Same kind of value that ImageInfo holds after an avatar upload.
	 */
	private String avatar;
	private String imei;
	private String address;
	private String password;
	private String car_id;
	private String car_position;
	private String order_time;

	public String getAppuser_id() {
		return appuser_id;
	}

	public void setAppuser_id(String appuser_id) {
		this.appuser_id = appuser_id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getCar_position() {
		return car_position;
	}

	public void setCar_position(String car_position) {
		this.car_position = car_position;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
}
