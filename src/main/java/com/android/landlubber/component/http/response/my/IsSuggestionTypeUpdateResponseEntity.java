/*
 * Parses a reply with a result and an update value, both strings, into a new
 * IsSuggestionTypeUpdateResponseEntity that getData() returns. Its fields match those of
 * IsIndexImgUpdateResponseEntity.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IsSuggestionTypeUpdateResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * Text value; callers compare it as a string, and it stays null unless the body sets it.
     */
    private String update;

    private IsSuggestionTypeUpdateResponseEntity responseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       // Logs under the isIndexImgUpdateResponseEntity tag, so these lines mix with the
       // index-image update reply's.
       Log.i("isIndexImgUpdateResponseEntity", "Resp: " + resp.getData());
        responseEntity = JsonUtil.readValue(resp.getData(), IsSuggestionTypeUpdateResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null until parseSelf has run.
     */
    public IsSuggestionTypeUpdateResponseEntity getData() {
        return responseEntity;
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
