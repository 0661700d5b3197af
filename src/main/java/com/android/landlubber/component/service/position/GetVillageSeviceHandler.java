/*
 * Queries the GET_VILLAGE endpoint with three stored location values and relays the returned data
 * to the caller's Handler as a message with what 65561. It is the only handler in this package
 * that takes three parameters, and they must be given in the constructor's order: province, city,
 * prefectures.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetVillageRequsetEntity;
import com.android.landlubber.component.http.response.position.GetVillageResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取镇Handler
 *
 */
public class GetVillageSeviceHandler extends ServiceHandler {
  
  private String province;
  private String city;
  private String prefectures;
  
  public GetVillageSeviceHandler(String province, String city,
      String prefectures, Handler handler) {
    super(handler);
    this.province = province;
    this.city = city;
    this.prefectures = prefectures;
  }

  @Override
  public void handle() {

    String url = HttpConstants.GET_VILLAGE;
    // The argument order must match the request entity's constructor; swapping two of these
    // strings would still compile but would put values in the wrong parameters.
    GetVillageRequsetEntity request = new GetVillageRequsetEntity(province,
        city, prefectures);

    HttpExecutor.executePostRequest(request, GetVillageResponseEntity.class,
        this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {

    GetVillageResponseEntity entity = (GetVillageResponseEntity) response;

    Message msg = new Message();
    msg.what = 65561;
    msg.obj =  entity.getData();
    this.getHandler().sendMessage(msg);
    
  }

}
