/*
 * Extends BaseJsonDataInteractEntity with a UserShareVo payload created empty, so getObject is
 * non-null unless null is set.
 */
package com.pelvinia.dining_master.model;

public class SendMyShareResponseEntity extends  BaseJsonDataInteractEntity{


    private UserShareVo object  =new UserShareVo();

    public UserShareVo getObject() {
        return object;
    }

    public void setObject(UserShareVo object) {
        this.object = object;
    }
}
