/*
 * Extends BaseJsonDataInteractEntity with a list of UserRepairVo as its object payload, null until
 * setObject assigns a list.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserRepairResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserRepairVo> object;

    public List<UserRepairVo> getObject() {
        return object;
    }

    public void setObject(List<UserRepairVo> object) {
        this.object = object;
    }
}
