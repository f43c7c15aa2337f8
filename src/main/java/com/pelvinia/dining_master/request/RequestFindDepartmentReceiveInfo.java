/*
 * Requests the FINDDEPARTMENTRECEIVEINFO endpoint with FindDepartmentReceiveInfoResponseEntity as
 * the reply type, and forwards the handler and request object to BaseConnectTask unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindDepartmentReceiveInfoResponseEntity;

public class RequestFindDepartmentReceiveInfo extends BaseConnectTask {

    public RequestFindDepartmentReceiveInfo(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDDEPARTMENTRECEIVEINFO;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh entity per call, a different type from the one
        // RequestFindDepartmentSendInfo uses.
        return new FindDepartmentReceiveInfoResponseEntity();
    }
}
