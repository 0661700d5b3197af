/*
 * Carries one vehicle brand's id, name and record time as strings with plain accessors. Unlike
 * several sibling records, it is not Serializable.
 */
package com.android.landlubber.component.bean;

/**
 * 车辆品牌
 */
public class BrandInfo {
	private String brand_id;
	private String name;
	private String recordtime;

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRecordtime() {
		return recordtime;
	}

	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}
}
