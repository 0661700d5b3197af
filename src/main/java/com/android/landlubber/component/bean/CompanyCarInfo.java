/*
 * Holds one agreement-unit record: protocolcar_id, unit name, time and paytype, all as strings. It
 * is Serializable, so it can be passed in an Intent or Bundle.
 */
package com.android.landlubber.component.bean;

import java.io.Serializable;

/**
 * 协议单位
 */
public class CompanyCarInfo implements Serializable {
	private static final long serialVersionUID = 1861088943687691036L;
	private String protocolcar_id;
	private String unit;
	private String time;
	private String paytype;

	public String getProtocolcar_id() {
		return protocolcar_id;
	}

	public void setProtocolcar_id(String protocolcar_id) {
		this.protocolcar_id = protocolcar_id;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
