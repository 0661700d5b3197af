/*
 * Parses a response body into a new instance of this class whose pagedatas holds YuanInfo entries.
 * parseSelf logs the body and stores that instance, which getData() returns. It does not fill the
 * result or list on the object it is called on, so values come from the getData() instance.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.YuanInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetYuanResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    /**
     * Null until parseSelf stores the parsed instance here.
     */
    private GetYuanResponseEntity getYuanResponseEntity;
    private String result;
    private List<YuanInfo> pagedatas;

    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        Log.i("getYuanResponseEntity","Resp: " + response.getData());
        // Whatever readValue returns is stored as is, including null.
        getYuanResponseEntity  = JsonUtil.readValue(response.getData(),GetYuanResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public GetYuanResponseEntity getData() {
        return getYuanResponseEntity;
    }

    @Override
    public String toString(){
        return super.toString();
    }

    public List<YuanInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<YuanInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
