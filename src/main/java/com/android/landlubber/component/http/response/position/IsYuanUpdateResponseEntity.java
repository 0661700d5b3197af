/*
 * Reads a response body into a separate instance of this class holding result and update as
 * strings. parseSelf logs the body, then keeps that instance for getData(). Nothing is copied into
 * this object's fields, so their getters return null unless a setter was called.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsYuanUpdateResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    private IsYuanUpdateResponseEntity responseEntity;
    private String result;
    private String update;

    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        Log.i("LoginResponseEntity","Resp: " + response.getData());
        // Stores whatever readValue returns, null included, without checking it.
        responseEntity  = JsonUtil.readValue(response.getData(),IsYuanUpdateResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public IsYuanUpdateResponseEntity getData() {
        return responseEntity;
    }

    @Override
    public String toString(){
        // Gives Object's default class-name-and-hash text, not result or update.
        return super.toString();
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
