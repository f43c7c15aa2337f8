/*
 * Extends BaseJsonDataInteractEntity with a UserOrderRecordVo payload that is null until setObject
 * is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserOrderRecordResponseEntity extends  BaseJsonDataInteractEntity{
    private UserOrderRecordVo object;

    public UserOrderRecordVo getObject() {
        return object;
    }

    public void setObject(UserOrderRecordVo object) {
        this.object = object;
    }
}
