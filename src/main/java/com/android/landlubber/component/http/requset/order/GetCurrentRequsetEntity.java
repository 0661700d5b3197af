/*
 * Carries one appuser_id for a request. It stores the id in sendData for the body that
 * StringUtil.generatePostBody builds and in myData for getReqProperty. The other methods return
 * fixed values: JSON content type, no gzip, no byte payload, the URL returned unchanged and no
 * file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetCurrentRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    //appuser_id:ID 用户ID
    public GetCurrentRequsetEntity(String appuser_id) {
        super();

        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        // The same value goes into both maps under "appuser_id", and a null id is stored as a null
        // value.
        sendData.put("appuser_id", appuser_id);

        //myData
        myData.put("appuser_id", appuser_id);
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
