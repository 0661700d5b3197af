/*
 * Parses the registration reply into a separate RegisterResponseEntity held in
 * registerResponseEntity. getData() returns that instance with its result, appuser_id and action
 * strings. Unlike the login reply, it carries no UserInfo.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class RegisterResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    private String appuser_id;
    private String action ;

    /**
     * Null until parseSelf runs, and replaced on each later call.
     */
    private RegisterResponseEntity registerResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       // Shares the LoginResponseEntity log tag, so these lines appear mixed with the login
       // reply's.
       Log.i("LoginResponseEntity", "Resp: " + resp.getData());
        registerResponseEntity = JsonUtil.readValue(resp.getData(), RegisterResponseEntity.class);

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
     * Returns null before parseSelf; the receiver's own getters do not reflect the parsed body.
     */
    public RegisterResponseEntity getData() {
        return registerResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
