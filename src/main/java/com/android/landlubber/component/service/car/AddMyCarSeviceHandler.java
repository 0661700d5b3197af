/*
 * Sends a request to add a car and relays the reply's data to a caller's Handler: handle() posts
 * the stored strings to ADD_CAR with this object as callback, and onHandle() wraps the typed
 * response's data in a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.AddMyCarRequsetEntity;
import com.android.landlubber.component.http.response.car.AddMyCarResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class AddMyCarSeviceHandler extends ServiceHandler {

    private String linkid;

    private String carnumber;

    private String type;

    private String color;

    private String brand;

    public AddMyCarSeviceHandler(String linkid, String carnumber,
            String brand, String color, String type, Handler handler) {
        super(handler);
        this.linkid = linkid;
        this.carnumber = carnumber;
        this.brand = brand;
        this.color = color;
        this.type = type;

    }

    @Override
    public void handle() {

        String url = HttpConstants.ADD_CAR;
        // Arguments follow the constructor's order (brand, color, type), not the order the fields
        // are declared in.
        AddMyCarRequsetEntity request = new AddMyCarRequsetEntity(linkid,
                carnumber, brand, color, type);
        HttpExecutor.executePostRequest(request, AddMyCarResponseEntity.class,
                this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        AddMyCarResponseEntity resp = (AddMyCarResponseEntity) entity;

        Message msg = new Message();
        // This what value differs from every other handler shown, which lets a shared Handler tell
        // this reply apart.
        msg.what = 65546;
        msg.obj = resp.getData();
        // sendMessage queues the Message, so the receiving Handler reads getData() on its own
        // thread.
        this.getHandler().sendMessage(msg);

    }

}
