/*
 * Fetches the weather for one city. handle posts a request built from the city name to the weather
 * URL and passes itself as the callback. onHandle later receives the parsed reply and forwards its
 * data to the UI handler in a message tagged 65543.
 */
package com.android.landlubber.component.service.weather;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.login.GetWeatherRequsetEntity;
import com.android.landlubber.component.http.response.login.GetWeatherResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class GetWeatherSeviceHandler extends ServiceHandler {

    private String cityName;

    public GetWeatherSeviceHandler(String cityName, Handler handler) {
        super(handler);
        this.cityName = cityName;
    }

    @Override
    public void handle() {
        String url = HttpConstants.WEATHER_URL;
        GetWeatherRequsetEntity request = new GetWeatherRequsetEntity(cityName);
        // The response class given here is the one the task creates, so it must match the cast in
        // onHandle.
        HttpExecutor.executePostRequest(request,GetWeatherResponseEntity.class,this,url);
    }

    @Override
    public void onHandle(ResponseEntity entity) {
        GetWeatherResponseEntity resp = (GetWeatherResponseEntity)entity;
        Message msg = new Message();
        msg.what= 65543;
        msg.obj=resp.getData();
        getHandler().sendMessage(msg);
    }
}
