/*
 * Fetches the messages for one app user: handle() posts appuser_id to GET_SUGGESTION with this
 * object as callback, and onHandle() forwards the typed response's data to the caller's Handler.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.GetMessageRequsetEntity;
import com.android.landlubber.component.http.response.car.GetMessageResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class GetMessageSeviceHandler extends ServiceHandler {

    private String appuser_id;


    public GetMessageSeviceHandler(
            String appuser_id, Handler handler) {
        super(handler);
        // Kept unchecked until handle() runs; a null id goes into the request as is.
        this.appuser_id = appuser_id;

    }

    @Override
    public void handle() {

        String url = HttpConstants.GET_SUGGESTION;
        GetMessageRequsetEntity request = new GetMessageRequsetEntity(
                appuser_id);
        HttpExecutor.executePostRequest(request, GetMessageResponseEntity.class,
                this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        GetMessageResponseEntity resp = (GetMessageResponseEntity) entity;
        
        Message msg = new Message();
        // This reply uses 65574 and DeleteMessageSeviceHandler uses 65575, so one Handler can
        // serve both.
        msg.what = 65574;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
