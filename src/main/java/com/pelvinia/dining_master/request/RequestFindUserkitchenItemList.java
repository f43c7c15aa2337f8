/*
 * Gives BaseConnectTask the FINDUSERKITCHENITEMLIST URL constant and
 * FindUserkitchenItemListresponseEntity, spelled with lowercase k and r, as its empty response
 * object.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindUserkitchenItemListresponseEntity;

public class RequestFindUserkitchenItemList extends BaseConnectTask {

    /**
     * Adds no state beyond what super keeps.
     */
    public RequestFindUserkitchenItemList(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new FindUserkitchenItemListresponseEntity();
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.FINDUSERKITCHENITEMLIST;
    }
}
