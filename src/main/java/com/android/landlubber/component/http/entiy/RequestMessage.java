/*
 * Mutable carrier for one HTTP request. HttpExecutor creates it with the response class, sets the
 * method and any cache settings, copies in the URL, body, headers, file, content type and flags
 * from a RequestEntity, then attaches it to a task for the pool. Fields that are never set keep
 * their defaults: GET, no cache, cache time and time-out 0, auto-redirect 1, picture width and
 * height 0.
 */
package com.android.landlubber.component.http.entiy;

import com.android.landlubber.component.http.util.HttpMethod;

import java.io.File;
import java.util.Map;

/**
 * @Description:this is the structure of the HTTP Request object, which wrappered by
 * the framework
 */
public class RequestMessage {

    /**
     * @Fields file 请求附带的文件
     */
    private File file;

    /**
     * @Fields reqPropertyMap 请求属性封装的Header
     */
    private Map<String, String> reqPropertyMap;

    /**
     * 请求的URL地址
     */
    private String requestUrl;

    /**
     * 请求方式
     */
    private HttpMethod requestMode = HttpMethod.HTTP_GET;

    /**
     * 响应实体的类型
     */
    private Class<?> responseClazz;

    /**
     * 是否采用缓存
     */
    private boolean useCache = false;

    /**
     * 缓存时间
     */
    private int cacheTime = 0;

    /**
     * 连接超时的时间
     */
    private int timeOut = 0;

    /**
     * 是否自动跳转，默认为1
     */
    private int autoRedirect = 1;

    /**
     * 图片的宽
     */
    private int picWidth = 0;

    /**
     * 图片的高
     */
    private int picHeight = 0;

    /**
     * 请求体
     */
    private String message;

    /**
     * Copied from RequestEntity.isGZip by HttpExecutor.executeCommon, and false when no entity is
     * given.
     */
    private boolean gZip;

    /**
     * Set by executeCommon to the entity's isNeedByte, or to true when no entity is given.
     */
    private boolean needByte;

    /**
     * Null when executeCommon runs without a RequestEntity.
     */
    private RequestEntity.ContentType contentType;

    public RequestEntity.ContentType getContentType() {
        return contentType;
    }

    public void setContentType(RequestEntity.ContentType contentType) {
        this.contentType = contentType;
    }

    public boolean isGZip() {
        return gZip;
    }

    public void setGZip(boolean gZip) {
        this.gZip = gZip;
    }

    public boolean isNeedByte() {
        return needByte;
    }

    public void setNeedByte(boolean needByte) {
        this.needByte = needByte;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Null after executeCommon for GET and DELETE requests that have an entity, and an empty map
     * when there is no entity.
     */
    public Map<String, String> getReqPropertyMap() {
        return reqPropertyMap;
    }

    public void setReqPropertyMap(Map<String, String> reqPropertyMap) {
        this.reqPropertyMap = reqPropertyMap;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getAutoRedirect() {
        return autoRedirect;
    }

    public void setAutoRedirect(int autoRedirect) {
        this.autoRedirect = autoRedirect;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Read by executeCommon to decide whether the body and headers are dropped, so it must be set
     * before that call.
     */
    public HttpMethod getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(HttpMethod requestMode) {
        this.requestMode = requestMode;
    }

    public Class<?> getResponseClazz() {
        return responseClazz;
    }

    public void setResponseClazz(Class<?> responseClazz) {
        this.responseClazz = responseClazz;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * HttpExecutor calls this only with true, together with setCacheTime; otherwise caching stays
     * off.
     */
    public void setUseCache(boolean isUseCache) {
        this.useCache = isUseCache;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    @Override
    public String toString() {
        // Writes only the URL and the request mode; the other fields are left out.
        StringBuffer buf = new StringBuffer(100);
        buf.append("[Url:");
        buf.append(requestUrl);
        buf.append(", RequestMode:");
        buf.append(requestMode);
        buf.append(", Sessionid:");
        return buf.toString();
    }
}
