/*
 * Carries one StarRankingVo as its object payload, and getObject returns null until setObject is
 * called.
 */
package com.pelvinia.dining_master.model;

public class FindRankDetailResponseEntity extends BaseJsonDataInteractEntity {

    private StarRankingVo object;

    public StarRankingVo getObject() {
        return object;
    }

    public void setObject(StarRankingVo object) {
        this.object = object;
    }
}
