/*
 * Extends BaseJsonDataInteractEntity with a list of UserLostVo as the object payload; getObject
 * returns null until a list is set.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserLostListResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserLostVo> object;

    public List<UserLostVo> getObject() {
        return object;
    }

    public void setObject(List<UserLostVo> object) {
        this.object = object;
    }
}
