/*
 * Carries one UserMyWorkVo payload that starts as a fresh instance, so getObject is non-null
 * unless setObject passes null.
 */
package com.pelvinia.dining_master.model;

public class FindUserMyWorkByIdResponseEntity extends BaseJsonDataInteractEntity{
    private UserMyWorkVo object = new UserMyWorkVo();

    public UserMyWorkVo getObject() {
        return object;
    }

    public void setObject(UserMyWorkVo object) {
        this.object = object;
    }
}
