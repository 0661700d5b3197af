/*
 * Parses a reply with a result and an update value, both strings, into a new instance that
 * getData() returns. The receiver's own fields are not filled by parsing.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsIndexImgUpdateResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * Kept as a string, so compare it as text; it stays null unless the parsed body sets it.
     */
    private String update;

    private IsIndexImgUpdateResponseEntity isIndexImgUpdateResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("isIndexImgUpdateResponseEntity", "Resp: " + resp.getData());
        // Any earlier parsed instance is replaced.
        isIndexImgUpdateResponseEntity = JsonUtil.readValue(resp.getData(), IsIndexImgUpdateResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null if parseSelf has not run.
     */
    public IsIndexImgUpdateResponseEntity getData() {
        return isIndexImgUpdateResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
