/*
 * Extends BaseJsonDataInteractEntity with a UserOurKPIVo payload, null until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserOuKPIResponseEntity extends  BaseJsonDataInteractEntity{
    private UserOurKPIVo object;

    public UserOurKPIVo getObject() {
        return object;
    }

    public void setObject(UserOurKPIVo object) {
        this.object = object;
    }
}
