/*
 * Response carrying a department list; it starts as an empty ArrayList, so reading before
 * setObject yields no items, and setObject keeps the given list without copying.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  查询部门列表
 */
public class FindComDepartmentListResponseEntity extends BaseJsonDataInteractEntity{

    private List<ComDepartmentVo> object = new ArrayList<>();

    public List<ComDepartmentVo> getObject() {
        return object;
    }

    public void setObject(List<ComDepartmentVo> object) {
        this.object = object;
    }
}
