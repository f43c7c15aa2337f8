/*
 * Extends BaseJsonDataInteractEntity with a UserMyWorkVo list payload that starts as an empty
 * ArrayList, so getObject returns an empty list rather than null until replaced.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

public class FindUserMyWorkListResponseEntity extends BaseJsonDataInteractEntity{
    private List<UserMyWorkVo> object = new ArrayList<UserMyWorkVo>();

    public List<UserMyWorkVo> getObject() {
        return object;
    }

    public void setObject(List<UserMyWorkVo> object) {
        this.object = object;
    }
}
