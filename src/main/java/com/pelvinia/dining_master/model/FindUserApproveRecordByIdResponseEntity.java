/*
 * Extends BaseJsonDataInteractEntity with a single UserApproveRecordVo payload, which stays null
 * until setObject assigns a record.
 */
package com.pelvinia.dining_master.model;

public class FindUserApproveRecordByIdResponseEntity extends BaseJsonDataInteractEntity {

    private UserApproveRecordVo object;

    public UserApproveRecordVo getObject() {
        return object;
    }

    public void setObject(UserApproveRecordVo object) {
        this.object = object;
    }
}
