/*
 * Holds one parking area record as string fields with getters and setters. It is Serializable, so
 * it can be put into an Intent or Bundle extra.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 停车区域
 */
public class AreaInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized copies unreadable.
	 */
	private static final long serialVersionUID = 3304574853690665592L;
	/**
	 * Every value, ids and times included, is kept as a string, so nothing is parsed here and any
	 * field may be null.
	 */
	private String area_id;
	private String village_id;
	private String name;
	private String image;
	private String village_name;
	private String recordtime;
	private String area;

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getVillage_id() {
		return village_id;
	}

	public void setVillage_id(String village_id) {
		this.village_id = village_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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
