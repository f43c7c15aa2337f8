/*
 * Carries one MonthPlanDetailVo as the object payload on top of BaseJsonDataInteractEntity; it is
 * null until setObject.
 */
package com.pelvinia.dining_master.model;

public class FindUserMonthPlanDetailResponseEntity extends BaseJsonDataInteractEntity {

    private MonthPlanDetailVo object;


    public MonthPlanDetailVo getObject() {
        return object;
    }

    public void setObject(MonthPlanDetailVo object) {
        this.object = object;
    }
}
