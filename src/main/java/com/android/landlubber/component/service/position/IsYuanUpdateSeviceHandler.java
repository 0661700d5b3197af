/*
 * Sends recordtime to the IS_YUAN_UPDATE endpoint and passes the returned data to the caller's
 * Handler as a message with what 65557. The timestamp is captured at construction and read once in
 * handle. onHandle uses only the response, not the stored field.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.IsYuanUpdateRequsetEntity;
import com.android.landlubber.component.http.response.position.IsYuanUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 院数据是否更新
 * handler
 *
 */
public class IsYuanUpdateSeviceHandler extends ServiceHandler {
  
  private String recordtime;
  
  public IsYuanUpdateSeviceHandler(String recordtime, Handler handler) {
    super(handler);
    this.recordtime = recordtime;
  }

  @Override
  public void handle() {

    String url = HttpConstants.IS_YUAN_UPDATE;
    IsYuanUpdateRequsetEntity request = new IsYuanUpdateRequsetEntity(recordtime);

    HttpExecutor.executePostRequest(request, IsYuanUpdateResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {
    IsYuanUpdateResponseEntity entity = (IsYuanUpdateResponseEntity) response;

    Message msg = new Message();
    msg.what = 65557;
    msg.obj = entity.getData();
    // The message goes to the Handler that was given to the constructor, retrieved through
    // getHandler.
    this.getHandler().sendMessage(msg);
    
  }

}
