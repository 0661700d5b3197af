/*
 * Holds one day's weather for a city as plain strings, each with a getter and setter, so a reader
 * can fill it field by field; GetWeatherResponseEntity.RetData keeps one as its today value.
 */
package com.android.landlubber.component.bean;

/**
 * 天气
 */
public class WeatherInfo {
	private String type;
	/**
	 * Temperatures stay as the text received; nothing here parses them or checks that lowtemp is
	 * below hightemp.
	 */
	private String lowtemp;
	private String hightemp;
	private String city;
	private String tips;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLowtemp() {
		return lowtemp;
	}

	public void setLowtemp(String lowtemp) {
		this.lowtemp = lowtemp;
	}

	public String getHightemp() {
		return hightemp;
	}

	public void setHightemp(String hightemp) {
		this.hightemp = hightemp;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
