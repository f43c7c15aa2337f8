/*
 * Wires BaseConnectTask to the GET_COMEMPLOYEELIST endpoint, with a WorkmateListResponseEntity as
 * the reply type; the handler and request data are handed to the base class unchanged.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.WorkmateListResponseEntity;

import org.apache.http.HttpResponse;

public class RequestWorkmateList extends BaseConnectTask {

    public RequestWorkmateList(Handler handler, Object dataObject) {
        super(handler, dataObject);

    }

    @Override
    protected DataInteract createEmptyResponseEntity() {

        return new WorkmateListResponseEntity();
    }

    @Override
    protected String getRequestUrl() {

        return ConnectionType.GET_COMEMPLOYEELIST;
    }

    @Override
    protected void onResponse(HttpResponse response) throws Exception {

        // Adds nothing to the base response handling; the response is processed exactly as
        // BaseConnectTask does for every other subclass.
        super.onResponse(response);

    }

}
