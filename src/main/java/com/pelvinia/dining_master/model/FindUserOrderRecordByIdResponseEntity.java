/*
 * Carries a single UserOrderRecordVo as the object payload; getObject returns null until setObject
 * assigns a record.
 */
package com.pelvinia.dining_master.model;

public class FindUserOrderRecordByIdResponseEntity extends BaseJsonDataInteractEntity {
    private UserOrderRecordVo object;

    public UserOrderRecordVo getObject() {
        return object;
    }

    public void setObject(UserOrderRecordVo object) {
        this.object = object;
    }
}
