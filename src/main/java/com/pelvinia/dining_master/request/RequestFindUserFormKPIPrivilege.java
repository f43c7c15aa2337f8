/*
 * Specialises BaseConnectTask with the GET_FORM_KPIPRIVILEGE URL constant and an empty
 * FindUserFormKPIPrivilegeResponseEntity; the rest of the task is inherited unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserFormKPIPrivilegeResponseEntity;

public class RequestFindUserFormKPIPrivilege extends BaseConnectTask {

    public RequestFindUserFormKPIPrivilege(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserFormKPIPrivilegeResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.GET_FORM_KPIPRIVILEGE;
    }
}
