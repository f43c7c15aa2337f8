/*
 * Posts to the ADDSTARS_SHANGJISHENHE_FANBO endpoint and is the counterpart of
 * RequestAddStarsManagerAgree. The handler and request object are passed through unchanged to
 * BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AddStarsRecordResponseEntity;

/**
 * 加分（上级审核）选择驳回
 */
public class RequestAddStarsManagerFanBo extends BaseConnectTask {
    public RequestAddStarsManagerFanBo(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.ADDSTARS_SHANGJISHENHE_FANBO;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Uses the same reply type as the agree request, so a change to
        // AddStarsRecordResponseEntity affects both.
        return new AddStarsRecordResponseEntity();
    }
}
