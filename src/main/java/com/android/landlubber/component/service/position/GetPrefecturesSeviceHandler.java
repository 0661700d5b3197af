/*
 * Posts the stored province value to the GET_PREFECTURES endpoint and relays the response data to
 * the caller's Handler with what 65560. Construction captures the parameter, handle issues the
 * request, and onHandle turns the reply into a message. The Handler never sees the response entity
 * itself, only the result of its getData.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetPrefecturesRequsetEntity;
import com.android.landlubber.component.http.response.position.GetPrefecturesResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取区
 * handler
 *
 */
public class GetPrefecturesSeviceHandler extends ServiceHandler {
  
  /**
   * The only parameter of the request; it is not checked, so any string, including null, reaches
   * the request entity as given.
   */
  private String province;
  
  public GetPrefecturesSeviceHandler(String province, Handler handler) {
    super(handler);
    this.province = province;
  }

  @Override
  public void handle() {

    String url = HttpConstants.GET_PREFECTURES;
    GetPrefecturesRequsetEntity request = new GetPrefecturesRequsetEntity(province);

    HttpExecutor.executePostRequest(request, GetPrefecturesResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {
    
    GetPrefecturesResponseEntity entity = (GetPrefecturesResponseEntity) response;

    Message msg = new Message();
    msg.what = 65560;
    msg.obj = entity.getData();
    this.getHandler().sendMessage(msg);
  }

}
