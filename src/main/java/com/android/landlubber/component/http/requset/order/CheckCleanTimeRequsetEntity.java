/*
 * Describes a request with no parameters. The class has only the default constructor and nothing
 * in it adds to sendData or myData, so both stay empty. getRequestBody serializes the empty
 * sendData, and the other methods give fixed settings: JSON, no gzip, no byte payload, unchanged
 * URL and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CheckCleanTimeRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    @Override
    public String getRequestBody() {
        return StringUtil.generatePostBody(sendData);
    }


    @Override
    public Map<String, String> getReqProperty() {
        // Returns the empty map itself, not a copy.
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
