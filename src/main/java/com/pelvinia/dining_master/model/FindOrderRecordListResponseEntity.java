/*
 * Extends BaseJsonDataInteractEntity with a UserOrderRecordVo list as its object payload; the
 * field is null until setObject stores a list.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindOrderRecordListResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserOrderRecordVo> object;

    public List<UserOrderRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserOrderRecordVo> object) {
        this.object = object;
    }
}
