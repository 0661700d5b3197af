/*
 * Fetches the brand list with a request that carries no fields: handle() posts it to GET_BRAND
 * with this object as callback, and onHandle() passes the typed response's data to the Handler
 * given at construction.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.GetBrandRequsetEntity;
import com.android.landlubber.component.http.response.car.GetBrandResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class GetBrandSeviceHandler extends ServiceHandler {

    public GetBrandSeviceHandler(
            Handler handler) {
        super(handler);

    }

    @Override
    public void handle() {

        String url = HttpConstants.GET_BRAND;
        // No arguments are needed, so the handler keeps no state besides the Handler.
        GetBrandRequsetEntity request = new GetBrandRequsetEntity();
        HttpExecutor.executePostRequest(request, GetBrandResponseEntity.class,
                this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        GetBrandResponseEntity resp = (GetBrandResponseEntity) entity;
        
        Message msg = new Message();
        // Tagged with a what value distinct from the other handlers shown.
        msg.what = 65549;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
