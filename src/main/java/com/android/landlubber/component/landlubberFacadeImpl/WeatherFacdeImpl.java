/*
 * Implements WeatherFacde by building a new GetWeatherSeviceHandler from the city name plus
 * getHandler() and calling handle() at once, with no result returned.
 */
package com.android.landlubber.component.landlubberFacadeImpl;

import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.BaseFacade;
import com.android.landlubber.component.landlubberFacade.WeatherFacde;
import com.android.landlubber.component.service.weather.GetWeatherSeviceHandler;

public class WeatherFacdeImpl extends BaseFacade implements WeatherFacde {

	/**
	 * The APIHandler is handed to BaseFacade unchanged.
	 */
	public WeatherFacdeImpl(APIHandler apiHandler) {
		super(apiHandler);
	}

	/**
	 * cityName is forwarded as received, with no null or empty check here.
	 */
	@Override
	public void GetWeather(String cityName) {
		new GetWeatherSeviceHandler(cityName,getHandler()).handle();
	}

}
