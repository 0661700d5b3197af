/*
 * Posts a recordtime to the IS_AREA_UPDATE endpoint and reports the response data to the caller's
 * Handler with what 65555. handle sends the request, and onHandle casts the reply to
 * IsAreaUpdateResponseEntity and wraps its getData result in a Message. Any decision about that
 * data is left to the Handler.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.IsAreaUpdateRequsetEntity;
import com.android.landlubber.component.http.response.position.IsAreaUpdateResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 社数据是否更新
 * handler
 *
 */
public class IsAreaUpdateSeviceHandler extends ServiceHandler {
  
  /**
   * Passed on as a string exactly as given; no parsing or format check is done here.
   */
  private String recordtime;
  
  public IsAreaUpdateSeviceHandler(String recordtime, Handler handler) {
    super(handler);
    this.recordtime = recordtime;
  }

  @Override
  public void handle() {

    String url = HttpConstants.IS_AREA_UPDATE;
    IsAreaUpdateRequsetEntity request = new IsAreaUpdateRequsetEntity(recordtime);

    HttpExecutor.executePostRequest(request, IsAreaUpdateResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {
    
    IsAreaUpdateResponseEntity entity = (IsAreaUpdateResponseEntity) response;

    Message msg = new Message();
    msg.what = 65555;
    msg.obj = entity.getData();
    this.getHandler().sendMessage(msg);
    
  }

}
