/*
 * Posts a request with no arguments to the GET_ALL_ADDRESS endpoint. When a response entity comes
 * back through onHandle, its data is forwarded to the caller's Handler as a message whose what is
 * 65565. handle starts the exchange, and onHandle only acts once a response exists.
 */
package com.android.landlubber.component.service.position;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.position.GetAllAddressRequsetEntity;
import com.android.landlubber.component.http.response.position.GetAllAddressResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * 获取全省区县社
 * handler
 *
 */
public class GetAllAddressSeviceHandler extends ServiceHandler {
  
  public GetAllAddressSeviceHandler(Handler handler) {
    super(handler);
  }

  @Override
  public void handle() {

    String url = HttpConstants.GET_ALL_ADDRESS;
    GetAllAddressRequsetEntity request = new GetAllAddressRequsetEntity();

    // onHandle casts to the same response class named here, so the two must stay in step.
    HttpExecutor.executePostRequest(request, GetAllAddressResponseEntity.class, this, url);

  }

  @Override
  public void onHandle(ResponseEntity response) {
    
    GetAllAddressResponseEntity entity = (GetAllAddressResponseEntity) response;

    Message msg = new Message();
    // Each handler in this package sets a different what value, so a Handler shared between them
    // can tell the replies apart by this field alone.
    msg.what = 65565;
    msg.obj = entity.getData();
    this.getHandler().sendMessage(msg);
  }

}
