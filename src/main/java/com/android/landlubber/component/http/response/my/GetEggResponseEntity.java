/*
 * Parses a reply that holds a result and an egg value, both as strings. parseSelf stores a freshly
 * parsed instance and getData() returns it.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class GetEggResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * Kept as text; any numeric use needs a conversion by the caller, and it stays null unless the
     * parsed body sets it.
     */
    private String egg;

    private GetEggResponseEntity getEggResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getEggResponseEntity", "Resp: " + resp.getData());
        // The receiver's own result and egg are not set here; read them through getData().
        getEggResponseEntity = JsonUtil.readValue(resp.getData(), GetEggResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null until parseSelf has run.
     */
    public GetEggResponseEntity getData() {
        return getEggResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public String getEgg() {
        return egg;
    }

    public void setEgg(String egg) {
        this.egg = egg;
    }
}
