/*
 * Configures BaseConnectTask for the MYSENDWORKS URL constant and makes MySendWorksResponseEntity
 * the empty DataInteract it returns.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.MySendWorksResponseEntity;

public class RequestMySendWorks extends BaseConnectTask {

    /**
     * Handler and data object go straight to the base constructor; nothing is kept here.
     */
    public RequestMySendWorks(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new MySendWorksResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.MYSENDWORKS;
    }
}
