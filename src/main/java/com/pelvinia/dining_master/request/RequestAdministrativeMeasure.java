/*
 * Ties the ADMINISTRATIVEMEASURE endpoint to AdministrativeMeasureResponseEntity. The constructor
 * forwards the handler and request object to BaseConnectTask, and the two overrides are all this
 * class adds.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AdministrativeMeasureResponseEntity;

/**
 * 管理措施
 */
public class RequestAdministrativeMeasure extends BaseConnectTask {
    public RequestAdministrativeMeasure(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        // The URL is a fixed constant and does not depend on the request object.
        return ConnectionType.ADMINISTRATIVEMEASURE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new AdministrativeMeasureResponseEntity();
    }
}
