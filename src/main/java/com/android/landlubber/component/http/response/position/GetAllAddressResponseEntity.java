/*
 * Turns a response body into a new instance of this class holding a result string and an
 * AddressInfo list. parseSelf logs the raw body, then stores the parsed copy, which getData()
 * returns. Parsing leaves this object's own result and pagedatas unset, so read them from that
 * copy.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

//所有位置
public class GetAllAddressResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    private GetAllAddressResponseEntity getAllAddressResponseEntity;
    private String result;
    private List<AddressInfo> pagedatas;

    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        // Writes the entire raw body to logcat at info level under this tag.
        Log.i("getAllAddressResponseEntity","Resp: " + response.getData());
        getAllAddressResponseEntity  = JsonUtil.readValue(response.getData(),GetAllAddressResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null if parseSelf has not been called yet.
     */
    public GetAllAddressResponseEntity getData() {
        return getAllAddressResponseEntity;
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
