/*
 * Extends BaseJsonDataInteractEntity with a UserWeekPlanVo payload that starts empty, so getObject
 * returns non-null unless null is set.
 */
package com.pelvinia.dining_master.model;

public class SaveUserWeekPlanResponseEntity extends  BaseJsonDataInteractEntity {
    private  UserWeekPlanVo object =new UserWeekPlanVo();

    public UserWeekPlanVo getObject() {
        return object;
    }

    public void setObject(UserWeekPlanVo object) {
        this.object = object;
    }


}
