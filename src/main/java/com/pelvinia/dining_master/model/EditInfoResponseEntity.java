/*
 * Response holding one employee record; object has no initial value, so getObject returns null
 * until setObject is called.
 */
package com.pelvinia.dining_master.model;

/**
 * 个人信息
 */
public class EditInfoResponseEntity extends BaseJsonDataInteractEntity{

    private ComEmployeeVo object;

    public ComEmployeeVo getObject() {
        return object;
    }

    public void setObject(ComEmployeeVo object) {
        this.object = object;
    }
}
