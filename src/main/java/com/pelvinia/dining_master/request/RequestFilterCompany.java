/*
 * Returns null from both hooks, so this subclass gives BaseConnectTask neither an endpoint nor a
 * reply entity; only the handler and request object reach it.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.DataInteract;

public class RequestFilterCompany extends BaseConnectTask {

    public RequestFilterCompany(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return null;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return null;
    }
}
