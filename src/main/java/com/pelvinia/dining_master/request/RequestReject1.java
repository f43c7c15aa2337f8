/*
 * Configures a BaseConnectTask for the ConnectionType.REJECT1 address. It differs from
 * RequestReject only in this address and its response type, Reject1ResponseEntity, which is
 * created empty.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.Reject1ResponseEntity;

public class RequestReject1 extends BaseConnectTask {

    public RequestReject1(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Each call returns a newly built instance.
        return new Reject1ResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.REJECT1;
    }
}
