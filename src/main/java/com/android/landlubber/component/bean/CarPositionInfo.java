/*
 * Serializable value object for a user's saved parking place: its own id, a spot number, an alias,
 * a save time, and the user, yuan and village ids it belongs to, all strings with plain accessors.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

public class CarPositionInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across compatible edits; changing it
	 * makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = -4587951481964019301L;
/**
 * 车位信息id
 */
private String myparkingplace_id;
/**
 * 普通车位编号
 */
private String parkingno;
/**
 * 别名
 */
private String name;
/**
 * 保存时间
 */
private String recordtime;
/**
 * 用户id
 */
private String appuser_id;
/**
 * 小区圆id
 */
private String yuan_id;
/**
 * 小区id
 */
private String village_id;

/**
 * Accessors only store and return values; nothing ties the ids together or checks their format.
 */
public String getParkingno() {
	return parkingno;
}
public void setParkingno(String parkingno) {
	this.parkingno = parkingno;
}
public String getVillage_id() {
	return village_id;
}
public void setVillage_id(String village_id) {
	this.village_id = village_id;
}
public String getAppuser_id() {
	return appuser_id;
}
public void setAppuser_id(String appuser_id) {
	this.appuser_id = appuser_id;
}
public String getYuan_id() {
	return yuan_id;
}
public void setYuan_id(String yuan_id) {
	this.yuan_id = yuan_id;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getMyparkingplace_id() {
	return myparkingplace_id;
}
public void setMyparkingplace_id(String myparkingplace_id) {
	this.myparkingplace_id = myparkingplace_id;
}
public String getRecordtime() {
	return recordtime;
}
public void setRecordtime(String recordtime) {
	this.recordtime = recordtime;
}

}
