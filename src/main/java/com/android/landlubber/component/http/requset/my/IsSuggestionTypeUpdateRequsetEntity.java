/*
 * Carries a single recordtime value for a request. The constructor stores it under the same key in
 * two maps: sendData for the body and myData for the request properties. The other methods report
 * fixed settings: JSON content type, no gzip, no byte payload, the URL passed through untouched
 * and no attached file.
 */
package com.android.landlubber.component.http.requset.my;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IsSuggestionTypeUpdateRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public IsSuggestionTypeUpdateRequsetEntity(String recordtime) {
        super();
        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        // A null recordtime is stored as a null value, since HashMap accepts nulls.
        sendData.put("recordtime", recordtime);

        //myData
        myData.put("recordtime", recordtime);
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
