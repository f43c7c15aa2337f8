/*
 * Plugs one endpoint into BaseConnectTask. The subclass supplies only the FINDMYREPLYS URL
 * constant and an empty FindMyReplysResponseEntity, and inherits everything else.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindMyReplysResponseEntity;

public class RequestFindMyReplys extends BaseConnectTask {

    /**
     * Adds no state; both arguments pass unchanged to the base constructor.
     */
    public RequestFindMyReplys(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindMyReplysResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDMYREPLYS;
    }
}
