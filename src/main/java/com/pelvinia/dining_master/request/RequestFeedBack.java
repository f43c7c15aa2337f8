/*
 * Pairs the FEEDBACK endpoint with FeedBackResponseEntity. The constructor passes the handler and
 * request object straight to BaseConnectTask, and the class holds no other state.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FeedBackResponseEntity;

public class RequestFeedBack extends BaseConnectTask {

    public RequestFeedBack(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        // The URL is constant and the same for every instance.
        return ConnectionType.FEEDBACK;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FeedBackResponseEntity();
    }
}
