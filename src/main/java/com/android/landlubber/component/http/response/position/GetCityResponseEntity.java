/*
 * Reads a city-list response body into a fresh instance of this class with a result string and an
 * AddressInfo list. parseSelf logs the body and saves that instance, which getData() hands back.
 * The fields of the object parseSelf is called on are not populated by it.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

//获取市
public class GetCityResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    private GetCityResponseEntity responseEntity;
    private String result;
    private List<AddressInfo> pagedatas;


    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        // The log tag is getProvinceResponseEntity, so city responses appear under that tag in
        // logcat.
        Log.i("getProvinceResponseEntity","Resp: " + response.getData());
        responseEntity  = JsonUtil.readValue(response.getData(),GetCityResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns null until parseSelf runs.
     */
    public GetCityResponseEntity getData() {
        return responseEntity;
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
