/*
 * Requests the FINDKPIAPPROVES endpoint and pairs it with FindKPIApprovesResponseEntity. The
 * constructor forwards the handler and request object to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindKPIApprovesResponseEntity;

public class RequestFindKPIApproves extends BaseConnectTask {

    public RequestFindKPIApproves(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDKPIAPPROVES;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a new entity on each call.
        return new FindKPIApprovesResponseEntity();
    }
}
