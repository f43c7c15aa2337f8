/*
 * Wires BaseConnectTask to the UPDATEUSERMYWORK endpoint, with an UpdateUserMyWorkResponseEntity
 * as the reply type; the handler and request data pass to the base class untouched, and no
 * behaviour is added.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.UpdateUserMyWorkResponseEntity;

public class RequestUpdateUserMyWork extends BaseConnectTask {

    public RequestUpdateUserMyWork(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected String getRequestUrl() {

        return ConnectionType.UPDATEUSERMYWORK;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {

        return new UpdateUserMyWorkResponseEntity();
    }

}
