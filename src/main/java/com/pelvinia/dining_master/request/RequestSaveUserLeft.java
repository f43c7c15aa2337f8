/*
 * Configures a BaseConnectTask for the ConnectionType.SAVEUSERLEFT address. The handler and
 * request object go straight to the base constructor, and an empty SaveUserLeftResponseEntity is
 * supplied as the response type.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.SaveUserLeftResponseEntity;

public class RequestSaveUserLeft extends BaseConnectTask {

    public RequestSaveUserLeft(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // A new instance is created on every call, never a shared one.
        return new SaveUserLeftResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.SAVEUSERLEFT;
    }
}
