/*
 * Wraps one order_id for a request. It stores the id in sendData for the body built by
 * StringUtil.generatePostBody and in myData for getReqProperty. All other methods return
 * constants: JSON content type, no gzip, no byte payload, the URL unchanged and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CancelOrderRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public CancelOrderRequsetEntity(String order_id) {
        super();
        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        // Both maps use the key "order_id", and a null id is kept as a null value rather than
        // dropped.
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

        // The given URL comes back as is, with no query string added, so order_id is not appended
        // to it here.
        return url ;
    }

    @Override
    public File getFile() {
        return null;
    }


}
