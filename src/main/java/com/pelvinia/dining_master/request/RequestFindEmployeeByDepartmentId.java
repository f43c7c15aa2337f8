/*
 * Requests the FINDEMPLOYEEBYDEPARTMENTID endpoint with FindEmployeeByDepartmentIdResponseEntity
 * as the reply type; the handler and request object are handed to BaseConnectTask unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindEmployeeByDepartmentIdResponseEntity;

public class RequestFindEmployeeByDepartmentId extends BaseConnectTask {

    public RequestFindEmployeeByDepartmentId(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDEMPLOYEEBYDEPARTMENTID;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Builds a fresh, empty entity on each call.
        return new FindEmployeeByDepartmentIdResponseEntity();
    }
}
