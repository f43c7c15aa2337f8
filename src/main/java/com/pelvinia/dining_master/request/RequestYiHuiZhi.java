/*
 * Wires BaseConnectTask to the YIHUIZHI endpoint with a YiHuiZhiResponseEntity as the reply type;
 * constructor arguments go to the base class unchanged, and the class adds no behaviour of its
 * own.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.YiHuiZhiResponseEntity;

public class RequestYiHuiZhi extends BaseConnectTask {

    public RequestYiHuiZhi(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.YIHUIZHI;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new YiHuiZhiResponseEntity();
    }

}
