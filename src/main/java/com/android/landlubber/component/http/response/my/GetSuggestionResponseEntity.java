/*
 * Parses the reply to a suggestion submission into a new GetSuggestionResponseEntity kept in
 * responseEntity. getData() exposes that instance's result, appuser_id and action strings. Its
 * fields match those of RegisterResponseEntity.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class GetSuggestionResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    private String appuser_id;
    private String action ;

    /**
     * Null until parseSelf runs, and replaced on each later call.
     */
    private GetSuggestionResponseEntity responseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       // Logs under the LoginResponseEntity tag, not under this class's name.
       Log.i("LoginResponseEntity", "Resp: " + resp.getData());
        responseEntity = JsonUtil.readValue(resp.getData(), GetSuggestionResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAppuser_id() {
        return appuser_id;
    }

    public void setAppuser_id(String appuser_id) {
        this.appuser_id = appuser_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Returns null before parseSelf; values set on the receiver by its setters are not reflected
     * here.
     */
    public GetSuggestionResponseEntity getData() {
        return responseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
