/*
 * Carries the server's answer to a verification-code request. The parsed copy returned by
 * getData() holds the result string and the code itself in validatenum. The receiver itself is
 * only the target that parseSelf is called on.
 */
package com.android.landlubber.component.http.response.login;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class IdentifyingCodeResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    private String validatenum;

    /**
     * Null until parseSelf runs, and replaced on each later call.
     */
    private IdentifyingCodeResponseEntity responseEntity;
    /**
     * contentType is ignored. The values go into a new instance held in responseEntity.
     */
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       // the body carries the verification code, so it is not logged
       Log.i("IdentifyingCodeResponseEntity", "Resp received");
        // JsonUtil gets only the text and the class, so validatenum has to be read from getData(),
        // not from this object.
        responseEntity = JsonUtil.readValue(resp.getData(), IdentifyingCodeResponseEntity.class);

    }

    public String getValidatenum() {
        return validatenum;
    }

    public void setValidatenum(String validatenum) {
        this.validatenum = validatenum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null when called before parseSelf.
     */
    public IdentifyingCodeResponseEntity getData() {
        return responseEntity;
    }

    /**
     * Uses Object's identity string, so printing the entity shows no field values, including
     * validatenum.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
