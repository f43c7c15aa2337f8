/*
 * Response carrying one employee record; object starts as a new ComEmployeeVo, so it is non-null
 * until null is set.
 */
package com.pelvinia.dining_master.model;

/**
 *  用户信息
 */
public class FindComemployeeResponseEntity extends BaseJsonDataInteractEntity{

    private ComEmployeeVo object = new ComEmployeeVo();

    public ComEmployeeVo getObject() {
        return object;
    }

    public void setObject(ComEmployeeVo object) {
        this.object = object;
    }
}
