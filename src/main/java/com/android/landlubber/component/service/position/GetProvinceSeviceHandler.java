/*
 * Fetches the list from the GET_PROVINCE endpoint with a request that takes no arguments. It then
 * sends the response data to the caller's Handler with what 65558. Nothing is stored besides the
 * Handler passed to the constructor.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetProvinceRequsetEntity;
import com.android.landlubber.component.http.response.position.GetProvinceResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class GetProvinceSeviceHandler extends ServiceHandler {
  
  public GetProvinceSeviceHandler(Handler handler) {
    super(handler);
  }

  @Override
  public void handle() {

    String url = HttpConstants.GET_PROVINCE;
    GetProvinceRequsetEntity request = new GetProvinceRequsetEntity();

    HttpExecutor.executePostRequest(request, GetProvinceResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {

    // The cast must match the class passed in handle; the value from getData goes into msg.obj as
    // returned, with no check.
    GetProvinceResponseEntity entity = (GetProvinceResponseEntity) response;

    Message msg = new Message();
    msg.what = 65558;
    msg.obj =  entity.getData();
    this.getHandler().sendMessage(msg);

  }

}
