/*
 * Extends BaseJsonDataInteractEntity with a list of UserDailyRecordVo as its object payload;
 * getObject returns null until setObject assigns it.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserDailyRecordListResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserDailyRecordVo> object;

    public List<UserDailyRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserDailyRecordVo> object) {
        this.object = object;
    }
}
