/*
 * Parses a response body that carries result and update strings into a new instance of this class.
 * parseSelf logs the raw body and stores the parsed instance. Values must be read from getData(),
 * since parseSelf leaves the result and update of this object unset.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsVillageUpdateResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    /**
     * Set only in parseSelf; null until then.
     */
    private IsVillageUpdateResponseEntity responseEntity;
    private String result;
    private String update;

    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        // Info-level log under the LoginResponseEntity tag, with the full body.
        Log.i("LoginResponseEntity","Resp: " + response.getData());
        responseEntity  = JsonUtil.readValue(response.getData(),IsVillageUpdateResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public IsVillageUpdateResponseEntity getData() {
        return responseEntity;
    }

    @Override
    public String toString(){
        return super.toString();
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
