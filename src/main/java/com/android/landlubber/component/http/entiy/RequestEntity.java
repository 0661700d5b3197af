/*
 * Contract that a request object fulfils so HttpExecutor can copy its URL, body, headers, file,
 * content type and flags into a RequestMessage.
 */
package com.android.landlubber.component.http.entiy;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface RequestEntity extends Serializable {

    /**
     * HTTP请求的请求体
     */
    String getRequestBody();

    /**
     * request的类型，可以为json、xml或file
     */
    ContentType getContentType();

    /**
     * 请求附带的文件
     */
    File getFile();

    /**
     * header中的信息
     */
    Map<String, String> getReqProperty();

    /**
     * Receives the base service URL, and its result becomes the request URL.
     */
    String getRequestUrl(String url);

    boolean isGZip();

    enum ContentType {
        XML, JSON, FILE,
    }

    boolean isNeedByte();

}
