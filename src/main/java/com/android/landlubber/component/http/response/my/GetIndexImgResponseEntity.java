/*
 * Turns a list reply into IndexImgInfo items. parseSelf reads the body into a new
 * GetIndexImgResponseEntity kept inside this one, and getData().getPagedatas() gives the list.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.IndexImgInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetIndexImgResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * getPagedatas hands out this same list reference, so changes a caller makes to it show up in
     * the entity.
     */
    private List<IndexImgInfo> pagedatas;

    private GetIndexImgResponseEntity getIndexImgResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getIndexImgResponseEntity", "Resp: " + resp.getData());
        // Each call replaces the held instance; the receiver's own pagedatas is not filled.
        getIndexImgResponseEntity = JsonUtil.readValue(resp.getData(), GetIndexImgResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null before parseSelf, so check it before reading the list.
     */
    public GetIndexImgResponseEntity getData() {
        return getIndexImgResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public List<IndexImgInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<IndexImgInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
