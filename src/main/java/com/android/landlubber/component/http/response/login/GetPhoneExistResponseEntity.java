/*
 * Parses the reply to a phone-number lookup. parseSelf reads the body into a separate
 * GetPhoneExistResponseEntity held in a field, and getData() hands out that instance with its
 * result, exist and appuser_id values. The receiver's own fields stay as they were before parsing.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetPhoneExistResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    /**
     * These Jackson annotations bind the upper-case keys RESULT, EXIST and APPUSER_ID to the
     * lower-case fields when the body is read.
     */
    @JsonProperty(value = "RESULT")
    private String result;

    @JsonProperty(value = "EXIST")
    private String exist;

    private GetPhoneExistResponseEntity getPhoneExistResponseEntity;
    @JsonProperty(value = "APPUSER_ID")
    private String appuser_id;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("GetPhoneExistResponseEntity", "Resp: " + resp.getData());
        // contentType plays no part here, and the parsed object replaces any instance held from an
        // earlier call.
        getPhoneExistResponseEntity = JsonUtil.readValue(resp.getData(), GetPhoneExistResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    /**
     * Null before the first parseSelf call.
     */
    public GetPhoneExistResponseEntity getData() {
        return getPhoneExistResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public String getAppuser_id() {
        return appuser_id;
    }

    public void setAppuser_id(String appuser_id) {
        this.appuser_id = appuser_id;
    }
}
