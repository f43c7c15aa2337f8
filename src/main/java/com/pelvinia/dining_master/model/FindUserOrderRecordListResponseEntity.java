/*
 * Extends BaseJsonDataInteractEntity with a list of UserOrderRecordVo as the object payload; the
 * list is null until setObject stores one.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserOrderRecordListResponseEntity extends BaseJsonDataInteractEntity{
    private List<UserOrderRecordVo> object;

    public List<UserOrderRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserOrderRecordVo> object) {
        this.object = object;
    }
}
