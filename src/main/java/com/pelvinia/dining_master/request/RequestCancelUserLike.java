/*
 * Connects the CANCELUSERLIKE endpoint with CancelUserLikeResponseEntity; the handler and request
 * object go unchanged to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.CancelUserLikeResponseEntity;

/**
 * 取消关注
 */
public class RequestCancelUserLike extends BaseConnectTask {

    public RequestCancelUserLike(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        // The URL is constant, so every instance of this request targets the same endpoint.
        return ConnectionType.CANCELUSERLIKE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new CancelUserLikeResponseEntity();
    }
}
