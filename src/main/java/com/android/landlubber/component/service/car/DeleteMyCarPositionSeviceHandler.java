/*
 * Removes one saved parking position by its id: handle() posts the id to DELETE_CAR_POSITION with
 * this object as callback, and onHandle() sends the typed response's data to the caller's Handler.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.DeleteMyCarPositionRequsetEntity;
import com.android.landlubber.component.http.response.car.DeleteMyCarPositionResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class DeleteMyCarPositionSeviceHandler extends ServiceHandler {

    private String myparkingplace_id;


    public DeleteMyCarPositionSeviceHandler(
            String myparkingplace_id, Handler handler) {
        super(handler);
        // Held unchecked until handle() runs; a null id goes into the request as is.
        this.myparkingplace_id = myparkingplace_id;

    }

    @Override
    public void handle() {

        String url = HttpConstants.DELETE_CAR_POSITION;
        DeleteMyCarPositionRequsetEntity request = new DeleteMyCarPositionRequsetEntity(
                myparkingplace_id);
        HttpExecutor.executePostRequest(request,
                DeleteMyCarPositionResponseEntity.class, this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        // The cast matches the class handle() named; any other entity type would throw
        // ClassCastException.
        DeleteMyCarPositionResponseEntity resp = (DeleteMyCarPositionResponseEntity) entity;
        
        Message msg = new Message();
        // A what value unique among the handlers shown, so one Handler can route this reply.
        msg.what = 65567;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
