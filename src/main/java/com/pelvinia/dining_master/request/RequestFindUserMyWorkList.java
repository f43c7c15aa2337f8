/*
 * Adapts BaseConnectTask to the FINDUSERMYWORKLIST URL constant, creating
 * FindUserMyWorkListResponseEntity as the empty DataInteract it returns.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserMyWorkListResponseEntity;

public class RequestFindUserMyWorkList extends BaseConnectTask {

    /**
     * Stores nothing; the handler and data object reach BaseConnectTask exactly as the caller
     * passes them.
     */
    public RequestFindUserMyWorkList(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserMyWorkListResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDUSERMYWORKLIST;
    }
}
