/*
 * Serializable value object with six string fields for an address record, from province down to a
 * detailed address with its id and a save time. Each field has a plain getter and setter with no
 * checks, so any field may be null.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	/**
	 * A fixed version id lets Java serialization keep reading instances written before compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 8403818525852854338L;
/**
 * 省
 */
private String province;
/**
 * 市
 */
private String city;
/**
 * 区
 */
private String prefectures;
/**
 * 详细地址
 */
private String village;
/**
 * 详细地址id
 */
private String village_id;
/**
 * 保存时间
 */
private String recordtime;
public String getProvince() {
	return province;
}
public void setProvince(String province) {
	this.province = province;
}
public String getCity() {
	return city;
}
public void setCity(String city) {
	this.city = city;
}
public String getPrefectures() {
	return prefectures;
}
public void setPrefectures(String prefectures) {
	this.prefectures = prefectures;
}
public String getVillage() {
	return village;
}
public void setVillage(String village) {
	this.village = village;
}
public String getVillage_id() {
	return village_id;
}
public void setVillage_id(String village_id) {
	this.village_id = village_id;
}
public String getRecordtime() {
	return recordtime;
}
public void setRecordtime(String recordtime) {
	this.recordtime = recordtime;
}

}
