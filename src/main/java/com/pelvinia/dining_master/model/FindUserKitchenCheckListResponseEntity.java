/*
 * Extends BaseJsonDataInteractEntity with a UserkitchenCheckVo list as the object payload;
 * getObject returns null until setObject assigns it.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserKitchenCheckListResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserkitchenCheckVo> object;

    public List<UserkitchenCheckVo> getObject() {
        return object;
    }

    public void setObject(List<UserkitchenCheckVo> object) {
        this.object = object;
    }
}
