/*
 * Holds appuser_id and amount for a request. It copies both into sendData, which getRequestBody
 * turns into the body via StringUtil.generatePostBody, and into myData, which getReqProperty
 * returns. The other overrides are constants: JSON content type, no gzip, no byte payload, the URL
 * returned as given, and no file.
 */
package com.android.landlubber.component.http.requset.my;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SaveRechargeRecordRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public SaveRechargeRecordRequsetEntity(String appuser_id , String amount) {
        super();
        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        sendData.put("appuser_id", appuser_id);
        // The amount stays a String in both maps, and nothing here parses or checks it, so a value
        // like "12.50" goes on exactly as passed.
        sendData.put("amount", amount);

        //myData
        myData.put("appuser_id", appuser_id);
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
