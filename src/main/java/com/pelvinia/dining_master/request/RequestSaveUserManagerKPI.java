/*
 * Configures a BaseConnectTask for the ConnectionType.SAVEUSERMANAGERKPI address. The handler and
 * request object go unchanged to the base constructor, and SaveUserManagerKPIResponseEntity is
 * supplied as the empty response.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.SaveUserManagerKPIResponseEntity;

public class RequestSaveUserManagerKPI extends BaseConnectTask {

    public RequestSaveUserManagerKPI(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Each call returns a newly built instance, never a shared one.
        return new SaveUserManagerKPIResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.SAVEUSERMANAGERKPI;
    }
}
