/*
 * Collects five booking values into myData, which getReqProperty returns: the user id, car number,
 * book date, cleantime_id and book time. The constructor puts nothing into sendData. The other
 * methods return constants: JSON, no gzip, no byte payload, the URL unchanged and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HasUnConfirmRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public HasUnConfirmRequsetEntity(String appuser_id, String carNumber, String bookdate, String cleantime_id, String booktime) {
        super();

        //myData
        myData.put("appuser_id",appuser_id);
        // The parameter is named carNumber but its key is "carno", so anything reading the map
        // must look up "carno".
        myData.put("carno",carNumber);
        myData.put("bookdate", bookdate);
        myData.put("cleantime_id",cleantime_id);
        myData.put("booktime",booktime);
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
