/*
 * Maps the BIND_MOBILE endpoint to a BindMobileResponseEntity reply and passes the handler and
 * request object through to BaseConnectTask. The class extends it only through its two overrides.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.BindMobileResponseEntity;

/**
 * 绑定手机号
 */
public class RequestBindMobile extends BaseConnectTask {

    public RequestBindMobile(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.BIND_MOBILE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh, unfilled entity on each call.
        return new BindMobileResponseEntity();
    }
}
