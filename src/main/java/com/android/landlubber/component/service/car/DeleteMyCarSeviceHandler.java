/*
 * Removes one saved car by its id: handle() posts mycar_id to DELETE_CAR with this object as
 * callback, and onHandle() forwards the typed response's data to the caller's Handler in a
 * Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.DeleteMyCarRequsetEntity;
import com.android.landlubber.component.http.response.car.DeleteMyCarResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class DeleteMyCarSeviceHandler extends ServiceHandler {

    private String mycar_id;


    public DeleteMyCarSeviceHandler(
            String mycar_id, Handler handler) {
        super(handler);
        this.mycar_id = mycar_id;

    }

    @Override
    public void handle() {

        String url = HttpConstants.DELETE_CAR;
        // The id is passed unchecked, so a null reaches the request as is.
        DeleteMyCarRequsetEntity request = new DeleteMyCarRequsetEntity(
                mycar_id);
        HttpExecutor.executePostRequest(request, DeleteMyCarResponseEntity.class,
                this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        DeleteMyCarResponseEntity resp = (DeleteMyCarResponseEntity) entity;
        
        Message msg = new Message();
        // DeleteMyCarPositionSeviceHandler uses 65567 while this reply is tagged 65548, so a
        // shared Handler can tell the two deletes apart.
        msg.what = 65548;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
