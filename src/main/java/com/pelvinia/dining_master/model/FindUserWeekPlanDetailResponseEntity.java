/*
 * Carries one WeekPlanDetailVo as its object payload on top of BaseJsonDataInteractEntity; null
 * until setObject.
 */
package com.pelvinia.dining_master.model;

public class FindUserWeekPlanDetailResponseEntity extends BaseJsonDataInteractEntity {

    private WeekPlanDetailVo object;

    public WeekPlanDetailVo getObject() {
        return object;
    }

    public void setObject(WeekPlanDetailVo object) {
        this.object = object;
    }
}
