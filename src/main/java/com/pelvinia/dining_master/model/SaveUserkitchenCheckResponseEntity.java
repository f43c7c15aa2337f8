/*
 * Extends BaseJsonDataInteractEntity with a UserkitchenCheckVo payload, null until setObject is
 * called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserkitchenCheckResponseEntity  extends BaseJsonDataInteractEntity{
    private UserkitchenCheckVo object;

    public UserkitchenCheckVo getObject() {
        return object;
    }

    public void setObject(UserkitchenCheckVo object) {
        this.object = object;
    }
}
