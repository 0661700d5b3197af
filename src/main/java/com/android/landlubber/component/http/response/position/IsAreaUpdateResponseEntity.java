/*
 * Parses a response body into a new instance of this class carrying result and update strings,
 * both kept as plain text with no conversion. parseSelf logs the body and saves the parsed
 * instance for getData(). This object's own result and update stay as the setters left them.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsAreaUpdateResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    private IsAreaUpdateResponseEntity responseEntity;
    private String result;
    private String update;

    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        // Logged under the LoginResponseEntity tag, so filter logcat by that name.
        Log.i("LoginResponseEntity","Resp: " + response.getData());
        responseEntity  = JsonUtil.readValue(response.getData(),IsAreaUpdateResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null before parseSelf.
     */
    public IsAreaUpdateResponseEntity getData() {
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
