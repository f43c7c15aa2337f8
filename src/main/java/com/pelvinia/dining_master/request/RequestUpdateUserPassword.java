/*
 * Wires BaseConnectTask to the UPDATE_PASSWORD endpoint, with an UpdateUserPasswordResponseEntity
 * as the reply type; the handler and request data pass to the base class untouched, and no
 * behaviour is added.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.UpdateUserPasswordResponseEntity;

public class RequestUpdateUserPassword extends BaseConnectTask {

    public RequestUpdateUserPassword(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.UPDATE_PASSWORD;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new UpdateUserPasswordResponseEntity();
    }

}
