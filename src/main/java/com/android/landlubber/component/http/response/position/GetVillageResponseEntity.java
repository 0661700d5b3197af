/*
 * Converts a response body into a new instance of this class holding a result and an AddressInfo
 * list. parseSelf logs the body and keeps the converted instance for getData(). The result and
 * pagedatas of this object are only what the setters put there, null by default.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetVillageResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    private GetVillageResponseEntity responseEntity;
    private String result;
    private List<AddressInfo> pagedatas;


    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        // Logs at info level under the getProvinceResponseEntity tag, including the full body.
        Log.i("getProvinceResponseEntity","Resp: " + response.getData());
        responseEntity  = JsonUtil.readValue(response.getData(),GetVillageResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public GetVillageResponseEntity getData() {
        return responseEntity;
    }

    @Override
    public String toString(){
        // Returns Object's default text, not the field values.
        return super.toString();
    }

    public List<AddressInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<AddressInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
