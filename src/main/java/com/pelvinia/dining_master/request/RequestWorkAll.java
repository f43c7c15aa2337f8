/*
 * Wires BaseConnectTask to the WORKALL endpoint, with a WorkAllResponseEntity as the reply type;
 * the handler and request data are handed to the base class unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.WorkAllResponseEntity;

import org.apache.http.HttpResponse;

public class RequestWorkAll extends BaseConnectTask {

    public RequestWorkAll(Handler handler, Object dataObject) {
        super(handler, dataObject);

    }

    @Override
    protected DataInteract createEmptyResponseEntity() {

        return new WorkAllResponseEntity();
    }

    @Override
    protected String getRequestUrl() {

        return ConnectionType.WORKALL;
    }

    @Override
    protected void onResponse(HttpResponse response) throws Exception {

        // Adds nothing to the base response handling; the response is processed exactly as
        // BaseConnectTask does.
        super.onResponse(response);

    }

}
