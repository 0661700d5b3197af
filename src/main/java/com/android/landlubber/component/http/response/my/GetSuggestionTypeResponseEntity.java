/*
 * Turns the suggestion-type reply into a list of SuggestionTypeInfo items. parseSelf reads the
 * body into a new GetSuggestionTypeResponseEntity held inside this one, and
 * getData().getPagedatas() yields the list.
 */
package com.android.landlubber.component.http.response.my;

import android.util.Log;

import com.android.landlubber.common.utils.JsonUtil;
import com.android.landlubber.component.bean.SuggestionTypeInfo;
import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.List;

public class GetSuggestionTypeResponseEntity implements ResponseEntity {
    private static final long serialVersionUID = -3223379432543619153L;

    private String result;
    /**
     * The getter passes out this same list reference, so caller changes to the list affect the
     * entity.
     */
    private List<SuggestionTypeInfo> pagedatas;

    private GetSuggestionTypeResponseEntity getSuggestionTypeResponseEntity;
    @Override
    public void parseSelf(RequestEntity.ContentType contentType, ResponseMessage resp) {
       Log.i("getSuggestionTypeResponseEntity", "Resp: " + resp.getData());
        // Only the freshly built instance gets the parsed values; each call replaces the previous
        // one.
        getSuggestionTypeResponseEntity = JsonUtil.readValue(resp.getData(), GetSuggestionTypeResponseEntity.class);

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null before the first parseSelf call.
     */
    public GetSuggestionTypeResponseEntity getData() {
        return getSuggestionTypeResponseEntity;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public List<SuggestionTypeInfo> getPagedatas() {
        return pagedatas;
    }

    public void setPagedatas(List<SuggestionTypeInfo> pagedatas) {
        this.pagedatas = pagedatas;
    }
}
