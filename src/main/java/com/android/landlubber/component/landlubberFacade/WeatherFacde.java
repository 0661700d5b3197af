/*
 * Single-method contract that requests weather by a city name string.
 */
package com.android.landlubber.component.landlubberFacade;

public interface WeatherFacde {

	public void GetWeather(String cityName);

}
