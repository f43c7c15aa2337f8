/*
 * Response carrying a department's employees; the list starts empty, so getObject never returns
 * null unless setObject is given null.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据部门查询员工
 */
public class FindEmployeeByDepartmentIdResponseEntity extends BaseJsonDataInteractEntity{

    private List<ComEmployeeVo> object = new ArrayList<>();

    public List<ComEmployeeVo> getObject() {
        return object;
    }

    public void setObject(List<ComEmployeeVo> object) {
        this.object = object;
    }
}
