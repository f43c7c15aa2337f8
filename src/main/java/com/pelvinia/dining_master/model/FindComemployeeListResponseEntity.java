/*
 * Response carrying a flat list of employees; the list starts empty, so an unset response iterates
 * to nothing, and setObject keeps the caller's list itself.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据分公司，或是直属查询下属以及领导，获取全部都是同一级，
 * 如果是领导，领导里面不包括下级，如果是下级，下级里面包括领导。
 */
public class FindComemployeeListResponseEntity extends BaseJsonDataInteractEntity{

    private List<ComEmployeeVo> object = new ArrayList<>();

    public List<ComEmployeeVo> getObject() {
        return object;
    }

    public void setObject(List<ComEmployeeVo> object) {
        this.object = object;
    }
}
