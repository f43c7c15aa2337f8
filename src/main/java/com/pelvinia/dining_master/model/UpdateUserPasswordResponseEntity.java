/*
 * Extends BaseJsonDataInteractEntity with a ComEmployeeVo payload that stays null until setObject
 * is called.
 */
package com.pelvinia.dining_master.model;

public class UpdateUserPasswordResponseEntity extends  BaseJsonDataInteractEntity {
    private ComEmployeeVo object;

    public ComEmployeeVo getObject() {
        return object;
    }

    public void setObject(ComEmployeeVo object) {
        this.object = object;
    }
}
