/*
 * Carries an order_id with score_ids and scores for a request. Each is written under the matching
 * key into sendData, which getRequestBody serializes with StringUtil.generatePostBody, and into
 * myData, which getReqProperty returns. All other methods are constants: JSON, no gzip, no byte
 * payload, the URL unchanged and no file.
 */
package com.android.landlubber.component.http.requset.order;

import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.http.entiy.RequestEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SaveJudgeRequsetEntity implements RequestEntity {

    private static final long serialVersionUID = 2120132139556921749L;

    private HashMap<String, Object> sendData = new HashMap<String, Object>();
    private Map<String, String> myData = new HashMap<String, String>();

    public SaveJudgeRequsetEntity(String order_id, String score_ids, String scores) {
        super();
        if (sendData != null && sendData.size() > 0)
            sendData.clear();
        sendData.put("order_id", order_id);
        sendData.put("score_ids", score_ids);
        // score_ids and scores are single strings taken as given; nothing here splits them or
        // checks that they line up.
        sendData.put("scores", scores);

        //myData
        myData.put("order_id", order_id);
        myData.put("score_ids", score_ids);
        myData.put("scores", scores);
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
