/*
 * Gathers the fields of a company order into myData, which getReqProperty returns: twelve values
 * running from user id and booking date to price, cleaning package and extra. The constructor
 * leaves sendData empty, and each key matches its parameter name. The other methods give fixed
 * settings: JSON, no gzip, no byte payload, the URL as given and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SaveCompanyOrderRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public SaveCompanyOrderRequsetEntity(String appuser_id, String bookdate, String protocolcar_id,
                                         String feetype, String booktime, String message,
                                         String carno, String address, String carcolor, String price,
                                         String cleanpackage, String extra) {
        super();

        //myData
        myData.put("appuser_id", appuser_id);
        myData.put("extra", extra);
        myData.put("bookdate", bookdate);
        myData.put("protocolcar_id", protocolcar_id);
        myData.put("feetype", feetype);
        myData.put("booktime", booktime);
        myData.put("message", message);
        myData.put("carno", carno);
        myData.put("address", address);
            // Null arguments are stored as null values, so all twelve keys are present even when
            // some values are missing.
            myData.put("carcolor", carcolor);
            myData.put("price", price);
            myData.put("cleanpackage", cleanpackage);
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
