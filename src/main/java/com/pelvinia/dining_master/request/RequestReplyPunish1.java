/*
 * Configures a BaseConnectTask for the ConnectionType.REPLYPUNISH1 address. It differs from
 * RequestReplyPunish only in the address, and it shares the BaseReplyResponseEntity response type.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.BaseReplyResponseEntity;

public class RequestReplyPunish1 extends BaseConnectTask {

    public RequestReplyPunish1(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // A new, empty entity is created on every call.
        return new BaseReplyResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.REPLYPUNISH1;
    }
}
