/*
 * Sends a request to add a parking position and relays the reply's data to a caller's Handler. The
 * constructor keeps five strings, handle() packs them into a request posted to ADD_CAR_POSITION
 * with this object as callback, and onHandle() turns the typed response into a Message.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.AddMyCarPositionRequsetEntity;
import com.android.landlubber.component.http.response.car.AddMyCarPositionResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class AddMyCarPositionSeviceHandler extends ServiceHandler {

    private String appuser_id;
    
    private String village_id;
        
    private String yuan_id;
    
    private String parkingno;
    
    private String area;
    
    public AddMyCarPositionSeviceHandler(String appuser_id,
            String village_id, String yuan_id,String parkingno, String area,
            Handler handler) {
        super(handler);
        this.appuser_id = appuser_id;
        this.village_id = village_id;
        this.yuan_id = yuan_id;
        this.parkingno = parkingno;
        this.area = area;

    }

    @Override
    public void handle() {

        String url = HttpConstants.ADD_CAR_POSITION;
        // The strings go in unchecked and in constructor order; a null is passed on as is.
        AddMyCarPositionRequsetEntity request = new AddMyCarPositionRequsetEntity(
                appuser_id, village_id, yuan_id, parkingno,area);
        HttpExecutor.executePostRequest(request,
                AddMyCarPositionResponseEntity.class, this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        // The cast holds because handle() named this response class; another entity type would
        // throw ClassCastException.
        AddMyCarPositionResponseEntity resp = (AddMyCarPositionResponseEntity) entity;
        
        Message msg = new Message();
        // Each handler shown here sets a different what value, so one Handler can tell the replies
        // apart.
        msg.what = 65566;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
