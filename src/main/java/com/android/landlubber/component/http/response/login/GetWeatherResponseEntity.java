/*
 * Turns a weather reply into a GetWeatherResponseEntity in the same way as the other entities:
 * parseSelf parses the body into a new instance, and getData hands that instance out. The outer
 * object's own errNum and retData stay unset. The city and the day's WeatherInfo sit one level
 * down, in RetData.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;
import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.WeatherInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.io.Serializable;

/**
 * Weather of a city: errNum "0" means retData holds the city and today's weather.
 */
public class GetWeatherResponseEntity implements ResponseEntity {

	private static final long serialVersionUID = 3868033013534006743L;
	private String errNum;
	private RetData retData;
	/**
	 * Null until parseSelf has run; after that it holds the value JsonUtil.readValue returned.
	 */
	private GetWeatherResponseEntity getWeatherResponseEntity;

	@Override
	public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
		// Logs the raw body before parsing, so a reply that fails to parse can still be seen in
		// the log.
		Log.i("GetWeatherResponseEntity", "Resp: " + resp.getData());
		// contentType is not consulted; every body is read as this class.
		getWeatherResponseEntity = JsonUtil.readValue(resp.getData(), GetWeatherResponseEntity.class);
	}

	public GetWeatherResponseEntity getData() {
		return getWeatherResponseEntity;
	}

	public String getErrNum() {
		return errNum;
	}

	public void setErrNum(String errNum) {
		this.errNum = errNum;
	}

	public RetData getRetData() {
		return retData;
	}

	public void setRetData(RetData retData) {
		this.retData = retData;
	}

	/**
	 * Static, so the parser can create it without an outer entity; its field names set the keys it
	 * is filled from.
	 */
	public static class RetData implements Serializable {

		private static final long serialVersionUID = 5303672763782403543L;
		private String city;
		private WeatherInfo today;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public WeatherInfo getToday() {
			return today;
		}

		public void setToday(WeatherInfo today) {
			this.today = today;
		}
	}
}
