/*
 * Gives BaseConnectTask the FINDUSERKITCHENCHECKLIST URL constant and an empty
 * FindUserKitchenCheckListResponseEntity; these two overrides are the class's entire behaviour.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserKitchenCheckListResponseEntity;

public class RequestFindUserKitchenCheckList extends BaseConnectTask {

    public RequestFindUserKitchenCheckList(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserKitchenCheckListResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDUSERKITCHENCHECKLIST;
    }
}
