/*
 * Packages a suggestion from a user for a request: appuser_id, the suggestion text and its
 * suggestiontype. The constructor writes each value, under a key equal to its parameter name, into
 * both sendData, serialized by getRequestBody, and myData, returned by getReqProperty, so both
 * views hold the same three entries. The rest are fixed answers: JSON, no gzip, no byte payload,
 * unchanged URL and no file.
 */
package com.android.landlubber.component.http.requset.my;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SaveSuggestionRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public SaveSuggestionRequsetEntity(String appuser_id, String suggestion, String suggestiontype) {
        super();
        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        sendData.put("appuser_id", appuser_id);
        sendData.put("suggestion", suggestion);
        // suggestiontype is kept as plain text, and nothing here limits it to known values.
        sendData.put("suggestiontype", suggestiontype);

        //myData
        myData.put("appuser_id", appuser_id);
        myData.put("suggestion", suggestion);
        myData.put("suggestiontype",suggestiontype);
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
