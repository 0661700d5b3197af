/*
 * Turns each public execute call into a RequestMessage and queues it as a MessageTask on the
 * ThreadPoolProxy pool, returning without waiting for the response. Every entry point follows the
 * same order: reject a null url, create the message with the response class, set the HTTP method
 * and any cache settings, let executeCommon copy the URL, body, headers, file and flags from the
 * entity, and finally pair the message with the ServiceHandler in a task. The method has to be set
 * before executeCommon, because executeCommon reads it to decide whether a body and headers are
 * sent.
 */
package com.android.landlubber.component.http.facade;

import android.util.Log;

import com.android.landlubber.component.http.entiy.RequestEntity;
import com.android.landlubber.component.http.entiy.RequestMessage;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.pool.ThreadPoolProxy;
import com.android.landlubber.component.http.util.HttpMethod;
import com.android.landlubber.component.task.MessageTask;
import com.android.landlubber.component.task.ServiceHandler;
import com.android.landlubber.component.task.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: HTTP request distribution
 */
public class HttpExecutor {

    private static final String TAG = HttpExecutor.class.getSimpleName();

    /**
     * The new message starts as GET, and each caller overrides the method right after.
     */
    private static RequestMessage getRequestMessage(Class<? extends ResponseEntity> responseClazz) {
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.setResponseClazz(responseClazz);
        return requestMessage;
    }

    /**
     * Runs last in every execute method, so the task is queued only once the message is fully
     * filled; each request gets its own MessageTask.
     */
    private static void addToTaskPool(RequestMessage message, ServiceHandler serviceHandler) {
        Task task = new MessageTask();
        task.setRequestMessage(message);
        task.setServiceHandler(serviceHandler);
        ThreadPoolProxy.getInstance().addTask(task);
    }

    /**
     * POST mode：1、request entity 2、response class 3、service handler callback 4、http service address
     */
    public static void executePostRequest(RequestEntity requestEntity, Class<? extends ResponseEntity> responseClazz,
                                          ServiceHandler serviceHandler, String url) {
        // url is the service address, not a body; null drops the request without ever calling
        // serviceHandler, so the caller gets no callback.
        if (url == null) {
            Log.w(TAG, "Http post request url is null, just return.");
            return;
        }
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_POST);
        // executeCommon later sets the header map again, to getReqProperty() for a non-null entity
        // or to an empty map when requestEntity is null, so the final map comes from
        // executeCommon.
        requestMessage.setReqPropertyMap(requestEntity == null ? null : requestEntity.getReqProperty());
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * PATCH mode
     */
    public static void executePatchRequest(RequestEntity requestEntity, Class<? extends ResponseEntity> responseClazz,
                                           ServiceHandler serviceHandler, String url) {
        if (url == null) {
            Log.w(TAG, "Http post request url is null, just return.");
            return;
        }
        // Same flow as POST but without the early header copy, so headers come only from
        // executeCommon.
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_PATCH);
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * POST mode with cache param
     */
    public static void executePostRequestWithCache(RequestEntity requestEntity,
                                                   Class<? extends ResponseEntity> responseClazz, ServiceHandler serviceHandler,
                                                   String url, boolean isUseCache, int cacheTime) {
        if (url == null) {
            Log.w(TAG, "Http post request url is null, just return.");
            return;
        }
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_POST);
        // Cache settings are applied only when isUseCache is true; with isUseCache false and
        // cacheTime 60, the message keeps useCache false and cacheTime 0.
        if (isUseCache) {
            requestMessage.setUseCache(true);
            requestMessage.setCacheTime(cacheTime);
        }
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * GET mode 1、request entity 2、response class 3、service handler callback 4、http service
     * address
     */
    public static void executeGetRequest(RequestEntity requestEntity, Class<? extends ResponseEntity> responseClazz,
                                         ServiceHandler serviceHandler, String url) {
        if (url == null) {
            Log.w(TAG, "Http get request url is null, just return.");
            return;
        }
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_GET);
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * GET mode with cache param
     */
    public static void executeGetRequestWithCache(RequestEntity requestEntity,
                                                  Class<? extends ResponseEntity> responseClazz, ServiceHandler serviceHandler,
                                                  String url, boolean isUseCache, int cacheTime) {
        if (url == null) {
            Log.w(TAG, "Http get request url is null, just return.");
            return;
        }
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_GET);
        // Same rule as the POST variant: cacheTime is ignored unless isUseCache is true.
        if (isUseCache) {
            requestMessage.setUseCache(true);
            requestMessage.setCacheTime(cacheTime);
        }
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * PUT mode 1、request entity 2、response class 3、service handler callback 4、http service
     * address
     */
    public static void executePutRequest(RequestEntity requestEntity, Class<? extends ResponseEntity> responseClazz,
                                         ServiceHandler serviceHandler, String url) {
        if (url == null) {
            Log.w(TAG, "Http put request url is null, just return.");
            return;
        }
        // PUT takes the body-carrying branch in executeCommon, like POST and PATCH.
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_PUT);
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * DELETE mode 1、request entity 2、response class 3、service handler callback 4、http service
     * address
     */
    public static void executeDeleteRequest(RequestEntity requestEntity, Class<? extends ResponseEntity> responseClazz,
                                            ServiceHandler serviceHandler, String url) {
        if (url == null) {
            Log.w(TAG, "Http get request url is null, just return.");
            return;
        }
        // DELETE takes the same bodiless branch in executeCommon as GET.
        RequestMessage requestMessage = getRequestMessage(responseClazz);
        requestMessage.setRequestMode(HttpMethod.HTTP_DELETE);
        executeCommon(requestEntity, requestMessage, url);
        addToTaskPool(requestMessage, serviceHandler);
    }

    /**
     * Copies the entity's data into requestMessage, choosing what to send by the method already
     * set on it. Without an entity it writes defaults: an empty body, an empty header map, a null
     * content type, gzip off and needByte on. Because the method is public, a direct caller must
     * set the method first, since a fresh message reads as GET.
     */
    public static void executeCommon(RequestEntity requestEntity, RequestMessage requestMessage, String url) {
        String requestBody = "";
        Map<String, String> properties = new HashMap<String, String>();
            RequestEntity.ContentType contentType = null;
            boolean isGZip = false;
            boolean needByte = true;
            if (requestEntity != null) {
                if (requestMessage.getRequestMode() == HttpMethod.HTTP_GET
                        || requestMessage.getRequestMode() == HttpMethod.HTTP_DELETE) {
                    // GET and DELETE carry no body or header properties
                    requestBody = null;
                    properties = null;
                    // The entity builds the final URL from the base url in both branches.
                    requestMessage.setRequestUrl(requestEntity.getRequestUrl(url));
                } else {
                    requestMessage.setRequestUrl(requestEntity.getRequestUrl(url));
                    // POST, PUT and PATCH carry the entity's body and header map.
                    requestBody = requestEntity.getRequestBody();
                    properties = requestEntity.getReqProperty();
                }
                // These three flags come from the entity whatever the method.
                needByte = requestEntity.isNeedByte();
                contentType = requestEntity.getContentType();
                isGZip = requestEntity.isGZip();
            }
            // A file is attached for any method, GET and DELETE included, whenever the entity
            // returns one.
            if (requestEntity != null && requestEntity.getFile() != null){
                requestMessage.setFile(requestEntity.getFile());
            }
            // These setters run on every path and overwrite what the caller set earlier, such as
            // the header map from executePostRequest.
            requestMessage.setMessage(requestBody);
            requestMessage.setReqPropertyMap(properties);
            requestMessage.setContentType(contentType);
            requestMessage.setGZip(isGZip);
            requestMessage.setNeedByte(needByte);
    }


}
