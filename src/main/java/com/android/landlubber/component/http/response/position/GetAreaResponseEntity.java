/*
 * Decodes a response body into a separate instance of this class whose pagedatas holds AreaInfo
 * rather than AddressInfo items. parseSelf logs the body and keeps the decoded copy for getData().
 * The result and list on the object that ran parseSelf are not filled, so callers must go through
 * getData().
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AreaInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetAreaResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    /**
     * Set only by parseSelf; null before that, or if the reader returns null.
     */
    private GetAreaResponseEntity getAreaResponseEntity;
    private String result;
    private List<AreaInfo> pagedatas;


    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        Log.i("getAreaResponseEntity","Resp: " + response.getData());
        getAreaResponseEntity  = JsonUtil.readValue(response.getData(),GetAreaResponseEntity.class);

    }


    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public GetAreaResponseEntity getData() {
        return getAreaResponseEntity;
    }

    @Override
    public String toString(){
        // Falls back to Object's class-name-and-hash text.
        return super.toString();
    }


    public List<AreaInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<AreaInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
