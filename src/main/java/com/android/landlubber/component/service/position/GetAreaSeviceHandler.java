/*
 * Asks the GET_AREA endpoint for records tied to one village_id and passes the returned data,
 * unchanged, to the caller's Handler as a message with what 65562. The id is fixed at
 * construction, so each id needs a new instance.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetAreaRequsetEntity;
import com.android.landlubber.component.http.response.position.GetAreaResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取社
 * handler
 *
 */
public class GetAreaSeviceHandler extends ServiceHandler {
  
  /**
   * Read only by handle when building the request; it is not checked here, so null is passed on as
   * is.
   */
  private String village_id;
  
  public GetAreaSeviceHandler(String village_id, Handler handler) {
    super(handler);
    this.village_id = village_id;
  }

  @Override
  public void handle() {
    
    String url = HttpConstants.GET_AREA;
    GetAreaRequsetEntity request = new GetAreaRequsetEntity(village_id);

    HttpExecutor.executePostRequest(request, GetAreaResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {

    // Throws ClassCastException if the response is not the GetAreaResponseEntity type named in
    // handle.
    GetAreaResponseEntity entity = (GetAreaResponseEntity) response;

    Message msg = new Message();
    msg.what = 65562;
    msg.obj = entity.getData();
    this.getHandler().sendMessage(msg);
  }

}
