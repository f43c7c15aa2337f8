/*
 * Response carrying a list of KPI approval entries; object has no initial list, so getObject
 * returns null until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindKPIApprovesResponseEntity extends BaseJsonDataInteractEntity{

    private List<UserKPIApproveVo> object;

    public List<UserKPIApproveVo> getObject() {
        return object;
    }

    public void setObject(List<UserKPIApproveVo> object) {
        this.object = object;
    }
}
