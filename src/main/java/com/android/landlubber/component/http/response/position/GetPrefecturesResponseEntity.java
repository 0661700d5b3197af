/*
 * Parses a prefecture-level city response into a new instance of this class carrying a result and
 * an AddressInfo list. parseSelf logs the raw body and stores the parsed instance for getData().
 * It copies no values across, so the result and pagedatas getters give data only when called on
 * that returned instance.
 */
package com.android.landlubber.component.http.response.position;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

//获取地级市
public class GetPrefecturesResponseEntity implements ResponseEntity {

    private static final long serialVersionUID = -3223379432543619153L;
    private GetPrefecturesResponseEntity responseEntity;
    private String result;
    private List<AddressInfo> pagedatas;


    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage response) {

        // Logged under the getProvinceResponseEntity tag, which the city and village response
        // classes here also use.
        Log.i("getProvinceResponseEntity","Resp: " + response.getData());
        responseEntity  = JsonUtil.readValue(response.getData(),GetPrefecturesResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public GetPrefecturesResponseEntity getData() {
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
