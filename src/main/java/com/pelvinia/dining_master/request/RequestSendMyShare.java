/*
 * Wires BaseConnectTask to the SAVEUSERSHARE endpoint, with a SendMyShareResponseEntity as the
 * reply type; the handler and request data go to the base class untouched.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.SendMyShareResponseEntity;

import org.apache.http.HttpResponse;

public class RequestSendMyShare extends BaseConnectTask {

    public RequestSendMyShare(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.SAVEUSERSHARE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new SendMyShareResponseEntity();
    }

    @Override
    protected void onResponse(HttpResponse response)
            throws Exception {
        // Delegates unchanged to the base handling, so responses are processed exactly as for any
        // other BaseConnectTask subclass without extra steps here.
        super.onResponse(response);
    }

}
