/*
 * Parses a province-list response body into a second instance of this class with a result string
 * and an AddressInfo list. parseSelf logs the body and holds the parsed instance, which getData()
 * returns. The getters on the object parseSelf ran on return null unless a setter was called, so
 * callers should read from getData().
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

//获取省
public class GetProvinceResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    /**
     * Null before parseSelf; otherwise the parsed copy of the body.
     */
    private GetProvinceResponseEntity getProvinceResponseEntity;
    private String result;
    private List<AddressInfo> pagedatas;


    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        Log.i("getProvinceResponseEntity","Resp: " + response.getData());
        getProvinceResponseEntity  = JsonUtil.readValue(response.getData(),GetProvinceResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Meaningful only after parseSelf.
     */
    public GetProvinceResponseEntity getData() {
        return getProvinceResponseEntity;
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
