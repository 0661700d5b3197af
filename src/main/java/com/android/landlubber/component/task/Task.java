/*
 * Base for a background unit of work run as a Runnable whose Future can be stored. run calls
 * sendRequest and then onResponse, each only while the task is still marked running. Any exception
 * becomes a reply with HTTP code -1, which is passed to the service handler's runbackException.
 * cancelTask clears the flag and cancels the stored Future, so a cancelled task skips the steps it
 * has not yet started. Each task gets its own id at construction, and RunningTaskTracker uses that
 * id as its key.
 */
package com.android.landlubber.component.task;

import android.util.Log;

import com.android.landlubber.common.utils.IDUtil;
import com.android.landlubber.component.http.entiy.RequestMessage;
import com.android.landlubber.component.http.entiy.ResponseMessage;

import java.util.concurrent.Future;

public abstract class Task implements Runnable {
    private final static String TAG = Task.class.getName();
    /**
     * Volatile so that a cancelTask call from another thread is seen by run between its steps.
     */
    private volatile boolean running = true;
    private RequestMessage reqMessage = null;
    private ServiceHandler serviceHandler;
    private String taskId;
    private Future futureTask;

    public String getTaskId() {
        return taskId;
    }

    public Task() {
        super();
        taskId = IDUtil.getUUID();
    }

    @Override
    public void run() {
        ResponseMessage result = null;
        try {
            Log.d(TAG, "Start execute task.");
            if (running) {
                result = sendRequest();
            }
            if (running) {
                onResponse(result);
            }
            Log.d(TAG, "End execute task.");
        } catch (Exception e) {
            Log.e(TAG, "Error execute task.", e);
            if (result == null) {
                result = new ResponseMessage();
                result.setHttpCode(-1);
            }
            // A task cancelled part-way through reports no error.
            if (running) {
                serviceHandler.runbackException(result);
            }
        }
    }

    protected abstract ResponseMessage sendRequest();

    protected abstract void onResponse(ResponseMessage result);

    public RequestMessage getRequestMessage() {
        return reqMessage;
    }

    public void setRequestMessage(RequestMessage reqMessage) {
        this.reqMessage = reqMessage;
    }

    public ServiceHandler getServiceHandler() {
        return serviceHandler;
    }

    public void setServiceHandler(ServiceHandler serviceHandler) {
        this.serviceHandler = serviceHandler;
    }

    public void cancelTask() {
        running = false;
        if (futureTask != null) {
            // Passing true interrupts the thread if the task is already running.
            futureTask.cancel(true);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public Future getFutureTask() {
        return futureTask;
    }

    public void setFutureTask(Future futureTask) {
        this.futureTask = futureTask;
    }
}
