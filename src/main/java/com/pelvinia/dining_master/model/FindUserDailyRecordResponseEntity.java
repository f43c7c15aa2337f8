/*
 * Carries a single UserDailyRecordVo as the object payload; unlike the list variant it holds one
 * record, null until set.
 */
package com.pelvinia.dining_master.model;

public class FindUserDailyRecordResponseEntity extends BaseJsonDataInteractEntity {
    private UserDailyRecordVo object;

    public UserDailyRecordVo getObject() {
        return object;
    }

    public void setObject(UserDailyRecordVo object) {
        this.object = object;
    }
}
