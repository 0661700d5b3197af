/*
 * Holds a user id and a time range, starttime and endtime, for a request. The constructor puts all
 * three under matching keys into sendData, which getRequestBody serializes, and into myData, which
 * getReqProperty returns. The remaining methods return constants: JSON, no gzip, no byte payload,
 * unchanged URL and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GetHistoryRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public GetHistoryRequsetEntity(String appuser_id, String starttime, String endtime) {
        super();

        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        sendData.put("appuser_id", appuser_id);
        sendData.put("starttime", starttime);
        // The times are stored as the strings given; nothing here parses them or checks that
        // starttime comes before endtime.
        sendData.put("endtime",endtime);

        //myData
        myData.put("appuser_id", appuser_id);
        myData.put("starttime", starttime);
        myData.put("endtime",endtime);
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
