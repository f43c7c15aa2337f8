/*
 * Carries one AppealDetailVo as its object payload on top of BaseJsonDataInteractEntity; getObject
 * returns null until it is set.
 */
package com.pelvinia.dining_master.model;

public class FindUserAppealDetailResponseEntity extends BaseJsonDataInteractEntity {

    private AppealDetailVo object;


    public AppealDetailVo getObject() {
        return object;
    }

    public void setObject(AppealDetailVo object) {
        this.object = object;
    }
}
