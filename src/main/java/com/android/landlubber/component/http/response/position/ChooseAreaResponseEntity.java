/*
 * Parses a response body into a new instance of this same class, which carries a result string and
 * a list of AddressInfo. parseSelf logs the body and keeps the parsed copy. Callers read result
 * and pagedatas through getData(), because parseSelf leaves this object's own fields unset.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class ChooseAreaResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    /**
     * Parsed copy of the body; null until parseSelf has run.
     */
    private ChooseAreaResponseEntity chooseAreaResponseEntity;
    private String result;
    private List<AddressInfo> pagedatas;


    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        Log.i("chooseAreaResponseEntity","Resp: " + response.getData());
        chooseAreaResponseEntity  = JsonUtil.readValue(response.getData(),ChooseAreaResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ChooseAreaResponseEntity getData() {
        return chooseAreaResponseEntity;
    }

    @Override
    public String toString(){
        return super.toString();
    }

    public List<AddressInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<AddressInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
