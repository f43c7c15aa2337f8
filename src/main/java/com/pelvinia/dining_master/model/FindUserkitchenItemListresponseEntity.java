/*
 * Extends BaseJsonDataInteractEntity with a list of UserKitchenItemVo as the object payload;
 * getObject returns null until setObject stores a list.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserkitchenItemListresponseEntity extends BaseJsonDataInteractEntity {
    private List<UserKitchenItemVo> object;

    public List<UserKitchenItemVo> getObject() {
        return object;
    }

    public void setObject(List<UserKitchenItemVo> object) {
        this.object = object;
    }
}
