/*
 * Requests the FINDDEPARTMENTBYID endpoint and parses into FindDepartmentByIdResponseEntity. Only
 * the endpoint and reply type are set here; the handler and request object go to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindDepartmentByIdResponseEntity;

public class RequestFindDepartmentById extends BaseConnectTask {

    public RequestFindDepartmentById(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDDEPARTMENTBYID;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a new entity on each call.
        return new FindDepartmentByIdResponseEntity();
    }
}
