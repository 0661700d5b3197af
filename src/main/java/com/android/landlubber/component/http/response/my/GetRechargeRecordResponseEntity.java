/*
 * Turns the recharge-history reply into a list of RechargeRecordInfo items. parseSelf reads the
 * body into a new GetRechargeRecordResponseEntity kept in a field, and callers get the result
 * string and the list through getData().
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.RechargeRecordInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetRechargeRecordResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * The getter returns this same list reference, so a caller that modifies it changes the
     * entity's data as well.
     */
    private List<RechargeRecordInfo> pagedatas;

    private GetRechargeRecordResponseEntity getRechargeRecordResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getRechargeRecordResponseEntity", "Resp: " + resp.getData());
        // The receiver's own result and pagedatas stay unset; a repeated call replaces the held
        // instance.
        getRechargeRecordResponseEntity = JsonUtil.readValue(resp.getData(), GetRechargeRecordResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null until parseSelf has run, so guard before calling getPagedatas() on it.
     */
    public GetRechargeRecordResponseEntity getData() {
        return getRechargeRecordResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public List<RechargeRecordInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<RechargeRecordInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
