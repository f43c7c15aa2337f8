/*
 * Points BaseConnectTask at ConnectionType.FINDAPPEALINFO and supplies
 * FindUserAppealDetailResponseEntity as its empty response; the URL constant's name differs from
 * the class name.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserAppealDetailResponseEntity;

public class RequestFindUserAppealDetail extends BaseConnectTask {

    public RequestFindUserAppealDetail(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserAppealDetailResponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDAPPEALINFO;
    }
}
