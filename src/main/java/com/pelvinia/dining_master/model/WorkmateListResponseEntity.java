/*
 * Response entity that adds a list of ComEmployeeVo, held in the field object, to the fields it
 * inherits.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class WorkmateListResponseEntity extends BaseJsonDataInteractEntity{

    /**
     * Null until setObject is called, so readers must check for null before iterating.
     */
    private List<ComEmployeeVo> object = null;

    public List<ComEmployeeVo> getObject() {
        return object;
    }

    public void setObject(List<ComEmployeeVo> object) {
        this.object = object;
    }
}
