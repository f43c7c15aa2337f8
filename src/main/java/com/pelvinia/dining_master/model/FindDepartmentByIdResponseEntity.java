/*
 * Response carrying one department; object starts as a new ComDepartmentVo, so getObject is
 * non-null unless setObject passes null.
 */
package com.pelvinia.dining_master.model;

/**
 *  根据部门查询部门信息，包括下级部门
 */
public class FindDepartmentByIdResponseEntity extends BaseJsonDataInteractEntity{

    private ComDepartmentVo object = new ComDepartmentVo();

    public ComDepartmentVo getObject() {
        return object;
    }

    public void setObject(ComDepartmentVo object) {
        this.object = object;
    }
}
