/*
 * Turns a user-info reply into objects. parseSelf reads the body into a fresh
 * GetUserInfoResponseEntity stored inside this one, and the caller reads its result string and
 * pageData UserInfo through getData(). Nothing is written to the receiver's own fields.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class GetUserInfoResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * Only filled on the parsed instance, so read it as getData().getPageData(), not on the
     * receiver.
     */
    private UserInfo pageData;

    private GetUserInfoResponseEntity getUserInfoResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getUserInfoResponseEntity", "Resp: " + resp.getData());
        getUserInfoResponseEntity = JsonUtil.readValue(resp.getData(), GetUserInfoResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null until parseSelf has run; a second call swaps in a new instance.
     */
    public GetUserInfoResponseEntity getData() {
        return getUserInfoResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public UserInfo getPageData() {
        return pageData;
    }

    public void setPageData(UserInfo pageData) {
        this.pageData = pageData;
    }
}
