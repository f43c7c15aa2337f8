/*
 * Extends BaseJsonDataInteractEntity with a UserApproveRecordVo list as its object payload; the
 * list is null until setObject stores one.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserApproveRecordListResponseEntity extends BaseJsonDataInteractEntity {

    private List<UserApproveRecordVo> object;

    public List<UserApproveRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserApproveRecordVo> object) {
        this.object = object;
    }
}
