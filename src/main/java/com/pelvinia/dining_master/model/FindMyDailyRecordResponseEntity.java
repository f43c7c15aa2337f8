/*
 * Response carrying a list of daily records; the list starts empty, so getObject returns an empty
 * list, not null, until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  所有日志
 */
public class FindMyDailyRecordResponseEntity extends BaseJsonDataInteractEntity{

    private List<UserDailyRecordVo> object = new ArrayList<>();

    public List<UserDailyRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserDailyRecordVo> object) {
        this.object = object;
    }
}
