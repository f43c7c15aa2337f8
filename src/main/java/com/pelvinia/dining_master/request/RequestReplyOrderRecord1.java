/*
 * Configures a BaseConnectTask for the ConnectionType.REPLYORDERRECORD1 address. It matches
 * RequestReplyOrderRecord except for this address and its response type,
 * ReplyOrderRecord1ResponseEntity.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.ReplyOrderRecord1ResponseEntity;

public class RequestReplyOrderRecord1 extends BaseConnectTask {

    public RequestReplyOrderRecord1(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // A fresh, empty instance is returned on every call.
        return new ReplyOrderRecord1ResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.REPLYORDERRECORD1;
    }
}
