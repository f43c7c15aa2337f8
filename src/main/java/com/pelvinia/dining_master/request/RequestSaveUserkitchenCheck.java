/*
 * Configures one server call for saving a user kitchen check: the handler and request data pass
 * unchanged to BaseConnectTask, and this subclass only names the endpoint and the response entity
 * type.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.SaveUserkitchenCheckResponseEntity;

public class RequestSaveUserkitchenCheck extends
        BaseConnectTask {

    public RequestSaveUserkitchenCheck(Handler handler,
                                       Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.SAVEUSERKITCHENCHECK;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh instance per call, so no parsed state carries over between tasks.
        return new SaveUserkitchenCheckResponseEntity();
    }
}
