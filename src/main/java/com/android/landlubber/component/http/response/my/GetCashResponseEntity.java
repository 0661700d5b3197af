/*
 * Reads the reply to a cash request. parseSelf builds a new GetCashResponseEntity from the body
 * and keeps it, and callers reach the result string and the MyAcountInfo in pagedatas through
 * getData().
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.MyAcountInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

public class GetCashResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * A single MyAcountInfo object, not a list, even though the name is plural.
     */
    private MyAcountInfo pagedatas;

    private GetCashResponseEntity getCashResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getCashResponseEntity", "Resp: " + resp.getData());
        // Parsing fills only the new instance; getPagedatas() on the receiver stays null unless
        // set directly.
        getCashResponseEntity = JsonUtil.readValue(resp.getData(), GetCashResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null before the first parseSelf call.
     */
    public GetCashResponseEntity getData() {
        return getCashResponseEntity;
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
