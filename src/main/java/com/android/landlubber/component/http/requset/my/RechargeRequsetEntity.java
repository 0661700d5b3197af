/*
 * Gathers tel, amount, password and an optional washcoupon_id into myData, which getReqProperty
 * hands out. sendData receives nothing from the constructor. The remaining methods return fixed
 * settings: JSON, no gzip, no byte payload, unchanged URL and no file.
 */
package com.android.landlubber.component.http.requset.my;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RechargeRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public RechargeRequsetEntity(String tel, String amount, String password, String washcoupon_id) {
        super();

        //myData
        myData.put("tel",tel);
        myData.put("amount", amount);
        myData.put("password",password);
        // The coupon key is added only when StringUtil.isNullOrEmpty is false for it, so with no
        // coupon the map holds three keys rather than four with an empty value.
        if(!StringUtil.isNullOrEmpty(washcoupon_id)){
            myData.put("washcoupon_id", washcoupon_id);
        }
    }

    @Override
    public String getRequestBody() {
        return StringUtil.generatePostBody(sendData);
    }


    @Override
    public Map<String, String> getReqProperty() {
        // Returns the field itself, not a copy, so a caller's edits show up in later calls.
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
