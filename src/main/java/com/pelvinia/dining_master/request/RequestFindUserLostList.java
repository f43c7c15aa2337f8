/*
 * Supplies the FINDUSERLOSTLIST URL constant and an empty FindUserLostListResponseEntity to
 * BaseConnectTask; all other task behaviour comes from the base class.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserLostListResponseEntity;

public class RequestFindUserLostList extends BaseConnectTask {

    public RequestFindUserLostList(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserLostListResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDUSERLOSTLIST;
    }
}
