/*
 * Ties BaseConnectTask to the GETFORMPRIVILEGE URL constant, with GetFormPrivilegeResponseEntity
 * as the DataInteract returned by its factory hook.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.GetFormPrivilegeResponseEntity;

public class RequestGetFormPrivilege extends BaseConnectTask {

    public RequestGetFormPrivilege(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new GetFormPrivilegeResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.GETFORMPRIVILEGE;
    }
}
