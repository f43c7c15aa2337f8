/*
 * Extends BaseJsonDataInteractEntity with a UserAlarmVo list payload that starts as an empty
 * ArrayList, so readers get an empty list rather than null until setObject.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

public class FindUserAlarmListResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserAlarmVo> object = new ArrayList<UserAlarmVo>();

    public List<UserAlarmVo> getObject() {
        return object;
    }

    public void setObject(List<UserAlarmVo> object) {
        this.object = object;
    }
}
