/*
 * Carries one amount value for a request. It writes the value under "amount" into sendData,
 * serialized by getRequestBody through StringUtil.generatePostBody, and into myData, returned by
 * getReqProperty. The other methods report fixed settings: JSON, no gzip, no byte payload,
 * unchanged URL and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetWeixinOrderRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public GetWeixinOrderRequsetEntity(String amount) {
        super();

        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        // The amount is kept as text exactly as passed, so for example "30" stays "30"; nothing
        // here converts or validates it.
        sendData.put("amount", amount);

        //myData
        myData.put("amount", amount);
    }

    @Override
    public String getRequestBody() {
        return StringUtil.generatePostBody(sendData);
    }


    @Override
    public Map<String, String> getReqProperty() {
        return myData;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.JSON;
    }

    @Override
    public boolean isGZip() {
        return false;
    }


    @Override
    public boolean isNeedByte() {
	    return false;
    }

    @Override
    public String getRequestUrl(String url) {

        return url ;
    }

    @Override
    public File getFile() {
        return null;
    }


}
