/*
 * Carries the order_id of one order for a request. The constructor places it under "order_id" in
 * sendData, whose contents getRequestBody serializes through StringUtil.generatePostBody, and in
 * myData, which getReqProperty returns. Every other override is a constant: JSON, no gzip, no byte
 * payload, URL passed through and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public ConfirmOrderRequsetEntity(String order_id) {
        super();
        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        sendData.put("order_id", order_id);

        //myData
        myData.put("order_id", order_id);
    }

    @Override
    public String getRequestBody() {
        return StringUtil.generatePostBody(sendData);
    }


    @Override
    public Map<String, String> getReqProperty() {
        // The map is handed out directly, so anything a caller adds to it stays for later calls.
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
