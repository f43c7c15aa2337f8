/*
 * Pairs the GROUP_NOTICE URL constant with an empty GetGroupNoticeResponseEntity, filling the two
 * hooks BaseConnectTask leaves to subclasses.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.GetGroupNoticeResponseEntity;

public class RequestGetGroupNotice extends BaseConnectTask {

    /**
     * Both arguments are passed to super without change; no fields are declared here.
     */
    public RequestGetGroupNotice(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new GetGroupNoticeResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.GROUP_NOTICE;
    }
}
