/*
 * Sends an add-stars record to one of five endpoints, picked at call time from static fields of
 * AddStarsActivity, AddStarsSV and AddStarsTV.
 */
package com.pelvinia.dining_master.request;

import android.os.Handler;

import com.pelvinia.dining_master.activity.AddStarsActivity;
import com.pelvinia.dining_master.asynctask.BaseConnectTask;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.asynctask.DataInteract;
import com.pelvinia.dining_master.model.AddStarsRecordResponseEntity;
import com.pelvinia.dining_master.view.AddStarsSV;
import com.pelvinia.dining_master.view.AddStarsTV;

public class RequestAddStarsRecord extends BaseConnectTask {

    public RequestAddStarsRecord(Handler handler, Object object) {
        super(handler, object);
    }

    @Override
    protected String getRequestUrl() {
        // When addstars is 1, the call uses ADDSTARS_SELFCOMMENT. When it is 2, the call reads the
        // AddStarsSV button: ZHUGUANPINGGU_AGREE if it is selected, otherwise FANBO. Any other
        // value reads the AddStarsTV button and picks SHANGJISHENHE_AGREE or FANBO in the same
        // way. Only the button on the branch taken is touched, and it must be non-null by then.
        return AddStarsActivity.addstars == 1 ? ConnectionType.ADDSTARS_SELFCOMMENT : (AddStarsActivity.addstars == 2 ? (AddStarsSV.addstars_secondview_ivbtn.isSelected() ? ConnectionType.ADDSTARS_ZHUGUANPINGGU_AGREE : ConnectionType.ADDSTARS_ZHUGUANPINGGU_FANBO) : (AddStarsTV.addstars_third_ivbtn.isSelected() ? ConnectionType.ADDSTARS_SHANGJISHENHE_AGREE : ConnectionType.ADDSTARS_SHANGJISHENHE_FANBO));
    }

    @Override
    protected DataInteract createEmptyResponseEntity() {
        return new AddStarsRecordResponseEntity();
    }
}
