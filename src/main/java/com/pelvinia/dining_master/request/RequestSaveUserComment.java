/*
 * Configures a BaseConnectTask for the ConnectionType.SAVEUSERCOMMENT address. The handler and
 * request object go to the base class unchanged, and SaveUserCommentResponseEntity is supplied as
 * the empty response.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.SaveUserCommentResponseEntity;

public class RequestSaveUserComment extends BaseConnectTask {

    public RequestSaveUserComment(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // A new entity is built on every call.
        return new SaveUserCommentResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.SAVEUSERCOMMENT;
    }
}
