/*
 * Extends BaseJsonDataInteractEntity with a UserMyWorkVo payload created empty, so getObject is
 * non-null until null is set.
 */
package com.pelvinia.dining_master.model;

public class SaveUserMyWorkResponseEntity  extends  BaseJsonDataInteractEntity{

    private UserMyWorkVo object  =new UserMyWorkVo();

    public UserMyWorkVo getObject() {
        return object;
    }

    public void setObject(UserMyWorkVo object) {
        this.object = object;
    }
}
