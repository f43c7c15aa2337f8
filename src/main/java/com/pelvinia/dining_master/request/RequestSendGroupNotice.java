/*
 * Sets up the group notice send call on top of BaseConnectTask, which receives the handler and
 * request data unchanged; the subclass contributes only the SEND_GROUP_NOTICE endpoint and a
 * SendGroupNoticeResponseEntity as the reply type.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.SendGroupNoticeResponseEntity;

public class RequestSendGroupNotice extends BaseConnectTask {

    public RequestSendGroupNotice(Handler handler, Object dataObject) {
        super(handler, dataObject);
    }

    @Override
    protected String getRequestUrl() {
        return ConnectionType.SEND_GROUP_NOTICE;
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new SendGroupNoticeResponseEntity();
    }

}
