/*
 * Requests the FINDCOMANNOUNCEMENTBYID endpoint and pairs it with
 * FindComAnnouncementByIdResponseEntity; the handler and request object go straight to
 * BaseConnectTask.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.FindComAnnouncementByIdResponseEntity;

public class RequestFindComAnnouncementById extends BaseConnectTask {

    public RequestFindComAnnouncementById(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        // The URL has no per-request part here; it is the same constant for every instance.
        return ConnectionType.FINDCOMANNOUNCEMENTBYID;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        // Returns a fresh entity on each call.
        return new FindComAnnouncementByIdResponseEntity();
    }
}
