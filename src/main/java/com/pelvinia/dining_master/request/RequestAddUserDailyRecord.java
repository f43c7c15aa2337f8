/*
 * Binds the ADDUSERDAILYRECORD endpoint to an AddUserDailyRecordResponseEntity reply.
 * BaseConnectTask receives the handler and request object untouched; this subclass only answers
 * its two hooks.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AddUserDailyRecordResponseEntity;

public class RequestAddUserDailyRecord extends BaseConnectTask {

    public RequestAddUserDailyRecord(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.ADDUSERDAILYRECORD;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Builds a new entity on each call.
        return new AddUserDailyRecordResponseEntity();
    }
}
