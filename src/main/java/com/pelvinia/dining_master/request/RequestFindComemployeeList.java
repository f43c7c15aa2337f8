/*
 * Requests the GET_COMEMPLOYEELIST endpoint and pairs it with FindComemployeeListResponseEntity.
 * The handler and request object go unchanged to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindComemployeeListResponseEntity;

public class RequestFindComemployeeList extends BaseConnectTask {

    public RequestFindComemployeeList(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.GET_COMEMPLOYEELIST;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns the list-shaped entity, distinct from the single-employee type used by
        // RequestFindComemployee.
        return new FindComemployeeListResponseEntity();
    }
}
