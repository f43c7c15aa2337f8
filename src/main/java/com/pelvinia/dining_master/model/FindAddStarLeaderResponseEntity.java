/*
 * Response carrying a list of leader entries; object has no initial list, so getObject returns
 * null until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

/**
 *  添加领导关系
 */
public class FindAddStarLeaderResponseEntity extends BaseJsonDataInteractEntity{

    private List<AddStarLeaderVo> object;

    public List<AddStarLeaderVo> getObject() {
        return object;
    }

    public void setObject(List<AddStarLeaderVo> object) {
        this.object = object;
    }
}
