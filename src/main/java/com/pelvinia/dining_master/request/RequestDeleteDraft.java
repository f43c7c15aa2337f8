/*
 * Points BaseConnectTask at the DELETE_DRAFT endpoint and reuses EditDraftInfoResponseEntity as
 * the reply type, the same entity RequestEditDraft returns.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.EditDraftInfoResponseEntity;

public class RequestDeleteDraft extends BaseConnectTask {

    public RequestDeleteDraft(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.DELETE_DRAFT;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Because the type is shared, a change to EditDraftInfoResponseEntity affects both draft
        // requests.
        return new EditDraftInfoResponseEntity();
    }
}
