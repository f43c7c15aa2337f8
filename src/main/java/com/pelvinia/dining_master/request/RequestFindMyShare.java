/*
 * Connects BaseConnectTask to the FINDMYSHARE URL constant, with FindMyShareResponseEntity as the
 * response type handed back through the DataInteract hook.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindMyShareResponseEntity;

public class RequestFindMyShare extends BaseConnectTask {

    public RequestFindMyShare(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindMyShareResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDMYSHARE;
    }
}
