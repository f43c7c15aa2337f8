/*
 * Requests the FINDCOMDEPARTMENTLIST endpoint with FindComDepartmentListResponseEntity as the
 * reply type. The handler and request object are forwarded to BaseConnectTask unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindComDepartmentListResponseEntity;

public class RequestFindComDepartmentList extends BaseConnectTask {

    public RequestFindComDepartmentList(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDCOMDEPARTMENTLIST;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Builds a new, empty entity on each call.
        return new FindComDepartmentListResponseEntity();
    }
}
