/*
 * Queries the FINDADDSTARSLEADER endpoint and reads the reply into
 * FindAddStarLeaderResponseEntity. The handler and request object pass through to BaseConnectTask
 * untouched.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindAddStarLeaderResponseEntity;

public class RequestFindAddStarLeader extends BaseConnectTask {

    public RequestFindAddStarLeader(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDADDSTARSLEADER;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Each call yields a new, empty entity.
        return new FindAddStarLeaderResponseEntity();
    }
}
