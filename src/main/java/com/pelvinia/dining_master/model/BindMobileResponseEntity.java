/*
 * Response wrapper that adds an employee object to BaseJsonDataInteractEntity. The object starts
 * as an empty ComEmployeeVo, so getObject returns non-null unless setObject(null) is called.
 */
package com.pelvinia.dining_master.model;

public class BindMobileResponseEntity  extends BaseJsonDataInteractEntity {
    private ComEmployeeVo object=new ComEmployeeVo();

    public ComEmployeeVo getObject() {
        return object;
    }

    public void setObject(ComEmployeeVo object) {
        this.object = object;
    }
}
