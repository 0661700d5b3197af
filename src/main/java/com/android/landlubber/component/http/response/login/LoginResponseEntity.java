/*
 * Models the login reply. parseSelf reads the body into a separate LoginResponseEntity kept in a
 * field, and getData() exposes that instance's result, appuser_id, action and appuser UserInfo.
 * Parsing never touches the receiver's own fields, so the same getters called on it directly
 * return only what setters stored, null by default.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class LoginResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    private String appuser_id;
    private String action ;
    private UserInfo appuser;

    /**
     * Null before parseSelf, and replaced wholesale on each later call.
     */
    private LoginResponseEntity loginResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("LoginResponseEntity", "Resp: " + resp.getData());
        loginResponseEntity = JsonUtil.readValue(resp.getData(), LoginResponseEntity.class);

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
     * Null until parseSelf has run, so check the result before calling getAppuser() on it.
     */
    public LoginResponseEntity getData() {
        return loginResponseEntity;
    }

    /**
     * Falls back to Object's identity string, so logging the entity shows no field values.
     */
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
