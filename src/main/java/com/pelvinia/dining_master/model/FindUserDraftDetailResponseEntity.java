/*
 * Carries one DraftDetailVo as its object payload; getObject returns null until setObject is
 * called.
 */
package com.pelvinia.dining_master.model;

public class FindUserDraftDetailResponseEntity extends BaseJsonDataInteractEntity {

   private DraftDetailVo object;

    public DraftDetailVo getObject() {
        return object;
    }

    public void setObject(DraftDetailVo object) {
        this.object = object;
    }
}
