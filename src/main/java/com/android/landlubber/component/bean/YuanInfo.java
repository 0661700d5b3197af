package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * Serializable value object linking a yuan to its village: both ids, both names, a save time and
 * an area string, each with a plain getter and setter.
 */
public class YuanInfo implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across compatible edits.
	 */
	private static final long serialVersionUID = 5004283290577420935L;
/**
 * 小区id
 */
private String village_id;
/**
 * 圆id
 */
private String yuan_id;
/**
 * 圆名字
 */
private String name;
/**
 * 小区名字
 */
private String village_name;
/**
 * 保存时间
 */
private String recordtime;
/**
 * A plain string; no unit or format is enforced.
 */
private String area;

public String getVillage_id() {
	return village_id;
}
public void setVillage_id(String village_id) {
	this.village_id = village_id;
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
public String getVillage_name() {
	return village_name;
}
public void setVillage_name(String village_name) {
	this.village_name = village_name;
}
public String getRecordtime() {
	return recordtime;
}
public void setRecordtime(String recordtime) {
	this.recordtime = recordtime;
}
public String getArea() {
	return area;
}
public void setArea(String area) {
	this.area = area;
}

}
