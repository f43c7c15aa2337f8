/*
 * Fetches from the GET_DRAFTSLIST endpoint into a DraftsListResponseEntity. The handler and
 * request object are forwarded to BaseConnectTask unchanged, and no other state is kept here.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.DraftsListResponseEntity;

public class RequestDraftsList extends BaseConnectTask {

    public RequestDraftsList(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.GET_DRAFTSLIST;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh entity on each call.
        return new DraftsListResponseEntity();
    }
}
