/*
 * Wraps the ADDSTARS_SHANGJISHENHE_AGREE call of the add-stars flow. The class supplies only the
 * endpoint and the reply type, and forwards the handler and request object to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AddStarsRecordResponseEntity;

/**
 * 加分(上级审核)选择同意
 */
public class RequestAddStarsManagerAgree extends BaseConnectTask {
    public RequestAddStarsManagerAgree(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.ADDSTARS_SHANGJISHENHE_AGREE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a new AddStarsRecordResponseEntity on each call, shared in type with the
        // leader-review requests.
        return new AddStarsRecordResponseEntity();
    }
}
