/*
 * Checks the IS_VILLAGE_UPDATE endpoint for a given recordtime and relays the response data to the
 * caller's Handler with what 65556. It mirrors IsAreaUpdateSeviceHandler and
 * IsYuanUpdateSeviceHandler, differing only in URL, request and response classes, and what value.
 * As a result, the three replies reach a shared Handler as distinct messages.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.IsVillageUpdateRequsetEntity;
import com.android.landlubber.component.http.response.position.IsVillageUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 镇数据是否更新
 * handler
 *
 */
public class IsVillageUpdateSeviceHandler extends ServiceHandler {
  
  private String recordtime;
  
  public IsVillageUpdateSeviceHandler(String recordtime, Handler handler) {
    super(handler);
    this.recordtime = recordtime;
  }

  @Override
  public void handle() {
    
    String url = HttpConstants.IS_VILLAGE_UPDATE;
    IsVillageUpdateRequsetEntity request = new IsVillageUpdateRequsetEntity(recordtime);

    HttpExecutor.executePostRequest(request, IsVillageUpdateResponseEntity.class,
        this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {
    
    // A ClassCastException here means the response type did not match the class requested in
    // handle.
    IsVillageUpdateResponseEntity entity = (IsVillageUpdateResponseEntity) response;

    Message msg = new Message();
    msg.what = 65556;
    msg.obj = entity.getData();
    this.getHandler().sendMessage(msg);
    
  }

}
