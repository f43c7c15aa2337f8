/*
 * Response carrying a list of manager KPI entries; object starts null, so getObject returns null
 * until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

/**
 * 查询管理者KPI
 */
public class FindManagerKPIResponseEntity extends BaseJsonDataInteractEntity{

    private List<UserManagerKPIVo> object;

    public List<UserManagerKPIVo> getObject() {
        return object;
    }

    public void setObject(List<UserManagerKPIVo> object) {
        this.object = object;
    }
}
