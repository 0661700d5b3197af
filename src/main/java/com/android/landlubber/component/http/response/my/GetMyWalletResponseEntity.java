/*
 * Parses the wallet reply. The body becomes a separate GetMyWalletResponseEntity holding a result
 * string and one MyAcountInfo in pagedatas, reached through getData(). Its fields match those of
 * GetCashResponseEntity.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.MyAcountInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class GetMyWalletResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * One MyAcountInfo object, not a collection.
     */
    private MyAcountInfo pagedatas;

    private GetMyWalletResponseEntity getMyWalletResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getMyWalletResponseEntity", "Resp: " + resp.getData());
        // Only the new instance receives the parsed values; this object's pagedatas stays as it
        // was.
        getMyWalletResponseEntity = JsonUtil.readValue(resp.getData(), GetMyWalletResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null if parseSelf has not run.
     */
    public GetMyWalletResponseEntity getData() {
        return getMyWalletResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public MyAcountInfo getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(MyAcountInfo pagedatas) {
        this.pagedatas = pagedatas;
    }
}
