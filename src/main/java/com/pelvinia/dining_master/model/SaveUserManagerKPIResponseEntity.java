/*
 * Extends BaseJsonDataInteractEntity with one UserManagerKPIVo payload, which stays null until
 * setObject is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserManagerKPIResponseEntity extends  BaseJsonDataInteractEntity{
    private UserManagerKPIVo object;

    public UserManagerKPIVo getObject() {
        return object;
    }

    public void setObject(UserManagerKPIVo object) {
        this.object = object;
    }
}
