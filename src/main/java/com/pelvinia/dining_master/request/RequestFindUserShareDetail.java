/*
 * Supplies BaseConnectTask with the FINDUSERSHAREDETAIL URL constant and an empty
 * FindUserShareDetailResponseEntity; no other behaviour is overridden or added.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserShareDetailResponseEntity;

public class RequestFindUserShareDetail extends BaseConnectTask {

    /**
     * The constructor is a pass-through: both arguments go to BaseConnectTask and no fields are
     * set here.
     */
    public RequestFindUserShareDetail(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserShareDetailResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDUSERSHAREDETAIL;
    }
}
