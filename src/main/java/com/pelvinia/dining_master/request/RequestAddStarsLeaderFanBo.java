/*
 * Posts to the ADDSTARS_ZHUGUANPINGGU_FANBO endpoint and is the counterpart of
 * RequestAddStarsLeaderAgree, with the same reply type. The handler and request object go
 * unchanged to BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AddStarsRecordResponseEntity;

/**
 * 加分（分管领导）选择驳回
 */
public class RequestAddStarsLeaderFanBo extends BaseConnectTask {
    public RequestAddStarsLeaderFanBo(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.ADDSTARS_ZHUGUANPINGGU_FANBO;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Uses the same entity type as the agree request, so both replies are parsed into one
        // shape.
        return new AddStarsRecordResponseEntity();
    }
}
