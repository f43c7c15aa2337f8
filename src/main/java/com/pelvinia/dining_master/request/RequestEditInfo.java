/*
 * Pairs the EDITINFO endpoint with EditInfoResponseEntity and forwards the handler and request
 * object to BaseConnectTask. The class keeps no fields of its own.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.EditInfoResponseEntity;

/**
 * 编辑用户信息
 */
public class RequestEditInfo extends BaseConnectTask {

    public RequestEditInfo(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.EDITINFO;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a new reply entity on every call.
        return new EditInfoResponseEntity();
    }
}
