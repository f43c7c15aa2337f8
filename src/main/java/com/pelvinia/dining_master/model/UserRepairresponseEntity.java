/*
 * Wraps one UserRepairVo as the payload of the JSON data entity it extends, reached through
 * getObject and setObject.
 */
package com.pelvinia.dining_master.model;

/**
 * @ClassName: UserRepairresponseEntity
 */
public class UserRepairresponseEntity extends BaseJsonDataInteractEntity{
    private UserRepairVo Object;

    public UserRepairVo getObject() {
        return Object;
    }

    public void setObject(UserRepairVo object) {
        Object = object;
    }
}
