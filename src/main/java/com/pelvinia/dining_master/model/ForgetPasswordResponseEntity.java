/*
 * Carries one ComEmployeeVo payload that starts as a fresh instance, so getObject is non-null
 * unless setObject passes null.
 */
package com.pelvinia.dining_master.model;

public class ForgetPasswordResponseEntity extends BaseJsonDataInteractEntity {
    private ComEmployeeVo object = new ComEmployeeVo();

    public ComEmployeeVo getObject() {
        return object;
    }

    public void setObject(ComEmployeeVo object) {
        this.object = object;
    }
}
