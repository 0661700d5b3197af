/*
 * Serializable value object describing a cleaning package: id, name, price, an extra price with
 * its explanation, a save time and a remark. Prices are kept as strings, so any arithmetic on them
 * needs parsing by the caller.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 清洗套餐
 *
 */
public class CleanPackagesInfo implements Serializable {

	/**
	 * A fixed version id keeps serialized packages readable after compatible field additions.
	 */
	private static final long serialVersionUID = -6713679247873713495L;
	/**
	 * 清洗套餐id
	 */
	private String cleaningpackages_id;
	/**
	 * 套餐名称
	 */
	private String packagename;
	/**
	 * 套餐价格
	 */
	private String packageprice;
	/**
	 * 额外价格
	 */
	private String extraprice;
	/**
	 * 额外价格说明
	 */
	private String extra;

	/**
	 * 保存时间
	 */
	private String recordtime;
	
	/**
	 * 备注
	 */
	private String comment;

	public String getCleaningpackages_id() {
		return cleaningpackages_id;
	}

	public void setCleaningpackages_id(String cleaningpackages_id) {
		this.cleaningpackages_id = cleaningpackages_id;
	}

	/**
	 * Returned as the stored text; a price that was never set is null, not zero.
	 */
	public String getPackageprice() {
		return packageprice;
	}

	public void setPackageprice(String packageprice) {
		this.packageprice = packageprice;
	}

	public String getExtraprice() {
		return extraprice;
	}

	public void setExtraprice(String extraprice) {
		this.extraprice = extraprice;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getRecordtime() {
		return recordtime;
	}

	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	

}
