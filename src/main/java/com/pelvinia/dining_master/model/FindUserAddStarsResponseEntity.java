/*
 * Extends BaseJsonDataInteractEntity with a UserStarsVo list payload that starts as an empty
 * ArrayList, so getObject is non-null unless setObject passes null.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

public class FindUserAddStarsResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserStarsVo> object = new ArrayList<UserStarsVo>();

    public List<UserStarsVo> getObject() {
        return object;
    }

    public void setObject(List<UserStarsVo> object) {
        this.object = object;
    }
}
