/*
 * Runs one HTTP exchange on behalf of a ServiceHandler. sendRequest sends the task's request
 * message through the shared HttpAgent. onResponse then sends the reply either to the handler's
 * error path or, after building the typed response entity, to its onHandle. In both branches the
 * task removes itself from RunningTaskTracker, so it stops being tracked once its reply is
 * delivered.
 */
package com.android.landlubber.component.task;

import android.util.Log;

import com.android.landlubber.common.constant.HttpCode;
import com.android.landlubber.component.http.entiy.ResponseEntity;
import com.android.landlubber.component.http.entiy.ResponseMessage;
import com.android.landlubber.component.http.util.HttpAgent;

public class MessageTask extends Task {
    private static final String TAG = MessageTask.class.getSimpleName();

    @Override
    public ResponseMessage sendRequest() {
        ResponseMessage result = null;
        try {
            // Any exception becomes a reply with HTTP code -1 instead of propagating, so Task.run
            // still reaches onResponse, which checks that code with isHTTPOK.
            result = HttpAgent.getInstance().sendMessage(getRequestMessage());
        } catch (Exception e) {
            Log.e(TAG, "sendRequest error.", e);
            if(result == null){
                result = new ResponseMessage();
                
            }
            result.setHttpCode(-1);
        }
        return result;
    }

    @Override
    public void onResponse(ResponseMessage result) {
        if (!HttpCode.isHTTPOK(result.getHttpCode())) {
            getServiceHandler().runbackException(result);
            // 解除跟踪
            RunningTaskTracker.unregistTracker(this);
        } else {
            getServiceHandler().onHandle(getResponseMessage(result));
            // 解除跟踪
            RunningTaskTracker.unregistTracker(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends ResponseEntity> T getResponseMessage(ResponseMessage result) {
        // The entity type is the class stored on the request message. It is created by reflection,
        // so it needs an accessible no-argument constructor, and it then parses itself from the
        // reply using the request's content type.
        Class<?> clzz = getRequestMessage().getResponseClazz();
        T entity = null;

        try {
            entity = (T) clzz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            try {
                entity.parseSelf(getRequestMessage().getContentType(), result);
            } catch (Exception e) {
                Log.e(TAG, "getResponseMessage error.", e);
            }
        } else {
            Log.w(TAG, "getResponseMessage: result is null.");
        }
        return entity;
    }

}
