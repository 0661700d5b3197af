/*
 * Sends the stored village_id to the GET_YUAN endpoint and forwards the response data to the
 * caller's Handler under what 65563. It builds its request the same way GetAreaSeviceHandler does,
 * from a single village_id, but targets a different URL and response class. Replies from the two
 * can only be told apart by what.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetYuanRequsetEntity;
import com.android.landlubber.component.http.response.position.GetYuanResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取院
 * handler
 *
 */
public class GetYuanSeviceHandler extends ServiceHandler {
  
  private String village_id;
  
  public GetYuanSeviceHandler(String village_id, Handler handler) {
    super(handler);
    this.village_id = village_id;
  }

  @Override
  public void handle() {

    String url = HttpConstants.GET_YUAN;
    GetYuanRequsetEntity request = new GetYuanRequsetEntity(village_id);

    HttpExecutor.executePostRequest(request, GetYuanResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {

    GetYuanResponseEntity entity = (GetYuanResponseEntity) response;

    Message msg = new Message();
    // Differs from the 65562 used by GetAreaSeviceHandler; keep the two distinct if either one
    // changes.
    msg.what = 65563;
    msg.obj = entity.getData();
    this.getHandler().sendMessage(msg);
  }
}
