/*
 * Wraps the ADDSTARS_ZHUGUANPINGGU_AGREE call of the add-stars flow. The class supplies only the
 * endpoint and the reply type, and hands the handler and request object straight to
 * BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AddStarsRecordResponseEntity;

/**
 * 加分(分管领导)选择同意
 */
public class RequestAddStarsLeaderAgree extends BaseConnectTask {
    public RequestAddStarsLeaderAgree(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.ADDSTARS_ZHUGUANPINGGU_AGREE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh AddStarsRecordResponseEntity on each call, the same type the other
        // add-stars requests use.
        return new AddStarsRecordResponseEntity();
    }
}
