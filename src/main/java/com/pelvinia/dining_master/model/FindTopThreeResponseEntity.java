/*
 * Holds a StarRankingVo list in object; the field has no access modifier, so classes in the same
 * package can read or replace it without setObject.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindTopThreeResponseEntity extends BaseJsonDataInteractEntity{

    List<StarRankingVo> object;


    public List<StarRankingVo> getObject() {
        return object;
    }

    public void setObject(List<StarRankingVo> object) {
        this.object = object;
    }
}
