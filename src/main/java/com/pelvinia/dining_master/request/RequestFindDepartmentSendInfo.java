/*
 * Requests the FINDDEPARTMENTSENDINFO endpoint and parses into
 * FindDepartmentSendInfoResponseEntity. The handler and request object pass straight through to
 * BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindDepartmentSendInfoResponseEntity;

/**
 * 发件人
 */
public class RequestFindDepartmentSendInfo extends BaseConnectTask {

    public RequestFindDepartmentSendInfo(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDDEPARTMENTSENDINFO;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a new entity on each call, separate in type from the receive-info reply.
        return new FindDepartmentSendInfoResponseEntity();
    }
}
