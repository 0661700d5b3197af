/*
 * Sends the stored province to the GET_CITY endpoint, and once a response arrives in onHandle,
 * hands its data to the caller's Handler under what 65559.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetCityRequsetEntity;
import com.android.landlubber.component.http.response.position.GetCityResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取县
 * handler
 *
 */
public class GetCitySeviceHandler extends ServiceHandler {
  
  /**
   * Set once by the constructor and read only in handle, so the request always uses the value
   * given at construction.
   */
  private String province;
  
  public GetCitySeviceHandler(String province, Handler handler) {
    super(handler);
    this.province = province;
  }

  @Override
  public void handle() {
    String url = HttpConstants.GET_CITY;
    GetCityRequsetEntity request = new GetCityRequsetEntity(province);

    HttpExecutor.executePostRequest(request, GetCityResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {
    GetCityResponseEntity entity = (GetCityResponseEntity) response;

    Message msg = new Message();
    msg.what = 65559;
    msg.obj =  entity.getData();
    // sendMessage queues the message on the Handler's Looper, so the data is consumed on that
    // thread, whichever thread onHandle runs on.
    this.getHandler().sendMessage(msg);
  }

}
