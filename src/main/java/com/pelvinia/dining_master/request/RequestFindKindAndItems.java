/*
 * Requests the FINDKINDANDITEMS endpoint and parses into FindKindAndItemsresponseEntity, whose
 * name uses a lower-case r. The handler and request object go to BaseConnectTask unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindKindAndItemsresponseEntity;

public class RequestFindKindAndItems extends BaseConnectTask {

    public RequestFindKindAndItems(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDKINDANDITEMS;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh entity on each call.
        return new FindKindAndItemsresponseEntity();
    }
}
