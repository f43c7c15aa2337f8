/*
 * Carries one LeaveDetailVo as its object payload; the field is null until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class FindUserLeaveDetailResponseEntity extends BaseJsonDataInteractEntity {

    private LeaveDetailVo object;


    public LeaveDetailVo getObject() {
        return object;
    }

    public void setObject(LeaveDetailVo object) {
        this.object = object;
    }
}
