/*
 * Extends BaseJsonDataInteractEntity with a list of StarRankingVo as its object payload, which is
 * null until setObject assigns one.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindRankingResponseEntity extends BaseJsonDataInteractEntity {
    private List<StarRankingVo> object;

    public List<StarRankingVo> getObject() {
        return object;
    }

    public void setObject(List<StarRankingVo> object) {
        this.object = object;
    }
}
