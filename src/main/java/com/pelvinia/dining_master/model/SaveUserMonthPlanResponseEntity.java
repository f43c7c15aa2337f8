/*
 * Extends BaseJsonDataInteractEntity with a UserMonthPlanVo payload that starts as an empty
 * instance. getObject therefore returns non-null unless null is set explicitly.
 */
package com.pelvinia.dining_master.model;

public class SaveUserMonthPlanResponseEntity extends  BaseJsonDataInteractEntity {
    private UserMonthPlanVo object =new UserMonthPlanVo();

    public UserMonthPlanVo getObject() {
        return object;
    }

    public void setObject(UserMonthPlanVo object) {
        this.object = object;
    }
}
