/*
 * Models the reply to a password reset, with the same fields as the login reply: result,
 * appuser_id, action and an appuser UserInfo. parseSelf stores the parsed copy in responseEntity
 * and getData() returns it. The receiver's own fields are left unset by parsing.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class ReSetPswdResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    private String appuser_id;
    private String action ;
    private UserInfo appuser;

    /**
     * Null until parseSelf runs; each call replaces it with a new parsed instance.
     */
    private ReSetPswdResponseEntity responseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       // Logs under the tag LoginResponseEntity, so filtering the log by this class's name will
       // not find these lines.
       Log.i("LoginResponseEntity", "Resp: " + resp.getData());
        responseEntity = JsonUtil.readValue(resp.getData(), ReSetPswdResponseEntity.class);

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
     * Returns null if called before parseSelf.
     */
    public ReSetPswdResponseEntity getData() {
        return responseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public UserInfo getAppuser() {
        return appuser;
    }

    public void setAppuser(UserInfo appuser) {
        this.appuser = appuser;
    }
}
