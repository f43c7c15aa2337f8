/*
 * Requests the FIND_COMEMPLOYEEBYID endpoint and parses into FindComemployeeResponseEntity. The
 * constructor passes the handler and request object on to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindComemployeeResponseEntity;

public class RequestFindComemployee extends BaseConnectTask {

    public RequestFindComemployee(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FIND_COMEMPLOYEEBYID;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh entity on each call.
        return new FindComemployeeResponseEntity();
    }
}
