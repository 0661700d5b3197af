/*
 * The id is held from construction until handle() builds the request, which is posted with this
 * object as the callback that onHandle() answers.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.DeleteMessageRequsetEntity;
import com.android.landlubber.component.http.response.car.DeleteMessageResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

/**
 * Posts a message_id to DELETE_SUGGESTION and passes the data back to the caller's Handler.
 */
public class DeleteMessageSeviceHandler extends ServiceHandler {

    private String message_id;


    public DeleteMessageSeviceHandler(
            String message_id, Handler handler) {
        super(handler);
        // Stored without a null check; a null id is sent as is.
        this.message_id = message_id;

    }

    @Override
    public void handle() {

        String url = HttpConstants.DELETE_SUGGESTION;
        DeleteMessageRequsetEntity request = new DeleteMessageRequsetEntity(
                message_id);
        HttpExecutor.executePostRequest(request, DeleteMessageResponseEntity.class,
                this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        // The cast matches the class handle() passed to executePostRequest; another type would
        // throw ClassCastException.
        DeleteMessageResponseEntity resp = (DeleteMessageResponseEntity) entity;
        
        Message msg = new Message();
        // The Message goes to the Handler given to the constructor, tagged with a what value no
        // other handler here uses.
        msg.what = 65575;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
