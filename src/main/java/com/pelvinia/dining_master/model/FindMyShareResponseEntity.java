/*
 * Extends BaseJsonDataInteractEntity with a UserShareVo list payload that starts as an empty
 * ArrayList, so getObject returns non-null until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

public class FindMyShareResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserShareVo> object = new ArrayList<UserShareVo>();

    public List<UserShareVo> getObject() {
        return object;
    }

    public void setObject(List<UserShareVo> object) {
        this.object = object;
    }
}
