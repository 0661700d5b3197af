/*
 * Holds the server's reply to a password edit. parseSelf reads the response body into a second
 * EditPswdResponseEntity and keeps it inside this one. Callers then read result, appuser_id,
 * action and the appuser UserInfo from getData(). Parsing never fills the receiver's own fields,
 * so this object only serves as the thing parseSelf is called on.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class EditPswdResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    private String appuser_id;
    private String action ;
    private UserInfo appuser;

    /**
     * Null until parseSelf runs, and each later call replaces it with a freshly parsed instance.
     */
    private EditPswdResponseEntity editPswdResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("editPswdResponseEntity", "Resp: " + resp.getData());
        // JsonUtil receives only the body text and the class, so it cannot write into this object.
        // Afterwards getData().getResult() carries the parsed value, while getResult() here still
        // returns whatever a setter stored, null by default.
        editPswdResponseEntity = JsonUtil.readValue(resp.getData(), EditPswdResponseEntity.class);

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
     * Returns null if parseSelf has not been called yet.
     */
    public EditPswdResponseEntity getData() {
        return editPswdResponseEntity;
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
