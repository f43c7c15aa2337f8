/*
 * Response carrying a list of check kinds; object has no initial list, so getObject returns null
 * until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

/**
 * 查询登记考核单
 */
public class FindKindAndItemsresponseEntity extends BaseJsonDataInteractEntity{
    private List<UserCheckKindVo> object;

    public List<UserCheckKindVo> getObject() {
        return object;
    }

    public void setObject(List<UserCheckKindVo> object) {
        this.object = object;
    }
}
