/*
 * Base for facades: it keeps the APIHandler passed to its constructor, and sendHandlerMsg forwards
 * a Message to that handler, logging an error and sending nothing when the message is null.
 */
package com.android.landlubber.component.factory;

import android.os.Message;
import android.util.Log;

public abstract class BaseFacade {

    private static final String TAG = "BaseFacade";

    protected APIHandler handler;

    public BaseFacade(APIHandler handler) {
        this.handler = handler;
    }

    protected APIHandler getHandler() {
        return handler;
    }

    protected void sendHandlerMsg(Message msg) {
        if (msg != null) {
            handler.sendMessage(msg);
        } else {
            Log.e(TAG, "msg is null.");
        }
    }
}
