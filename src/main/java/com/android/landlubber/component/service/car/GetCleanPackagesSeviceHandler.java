/*
 * Fetches cleaning packages with a request that has no fields: handle() posts it to
 * GET_CLEANING_PACKAGES with this object as callback, and onHandle() sends the typed response's
 * data to the caller's Handler.
 */
package com.android.landlubber.component.service.car;

import android.os.Handler;
import android.os.Message;

import com.android.landlubber.common.constant.HttpConstants;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.facade.HttpExecutor;
import com.android.landlubber.component.http.requset.car.GetCleanPackagesRequsetEntity;
import com.android.landlubber.component.http.response.car.GetCleanPackagesResponseEntity;
import com.android.landlubber.component.task.ServiceHandler;

public class GetCleanPackagesSeviceHandler extends ServiceHandler {

    public GetCleanPackagesSeviceHandler(
            Handler handler) {
        super(handler);

    }

    @Override
    public void handle() {

        String url = HttpConstants.GET_CLEANING_PACKAGES;
        // The request takes nothing from this object, so each call builds the same request.
        GetCleanPackagesRequsetEntity request = new GetCleanPackagesRequsetEntity();
        HttpExecutor.executePostRequest(request,
                GetCleanPackagesResponseEntity.class, this, url);

    }

    @Override
    public void onHandle(ResponseEntity entity) {

        // The cast matches the response class handle() named; another type would throw
        // ClassCastException.
        GetCleanPackagesResponseEntity resp = (GetCleanPackagesResponseEntity) entity;
        
        Message msg = new Message();
        // A what value no other handler shown uses.
        msg.what = 65552;
        msg.obj = resp.getData();
        this.getHandler().sendMessage(msg);

    }

}
