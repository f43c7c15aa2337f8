/*
 * Extends BaseJsonDataInteractEntity with a list of UserBFCheckVo as its payload, null until
 * setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserBFCheckListresponseEntity extends BaseJsonDataInteractEntity {
    private List<UserBFCheckVo> object;

    public List<UserBFCheckVo> getObject() {
        return object;
    }

    public void setObject(List<UserBFCheckVo> object) {
        this.object = object;
    }
}
