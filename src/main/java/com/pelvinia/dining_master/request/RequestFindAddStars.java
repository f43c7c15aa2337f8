/*
 * Requests the FINDADDSTARS endpoint and pairs it with FindUserAddStarsResponseEntity. The
 * constructor only forwards the handler and request object to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserAddStarsResponseEntity;

public class RequestFindAddStars extends BaseConnectTask {

    public RequestFindAddStars(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDADDSTARS;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a new entity per call, so no reply data carries over between requests.
        return new FindUserAddStarsResponseEntity();
    }
}
