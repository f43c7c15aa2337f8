/*
 * Targets the DRAFTDETAIL endpoint and reads the reply as EditDraftInfoResponseEntity, the same
 * type RequestDeleteDraft uses. Everything else is left to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.EditDraftInfoResponseEntity;

public class RequestEditDraft extends BaseConnectTask {

    public RequestEditDraft(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        // Only the endpoint differs from RequestDeleteDraft; the reply type is the same.
        return ConnectionType.DRAFTDETAIL;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new EditDraftInfoResponseEntity();
    }
}
