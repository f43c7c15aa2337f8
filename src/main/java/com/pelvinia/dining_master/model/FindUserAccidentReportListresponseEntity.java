/*
 * Extends BaseJsonDataInteractEntity with a list of UserAccidentReportVo as the object payload;
 * getObject returns null until setObject stores a list.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserAccidentReportListresponseEntity extends BaseJsonDataInteractEntity{
    private List<UserAccidentReportVo> object;

    public List<UserAccidentReportVo> getObject() {
        return object;
    }

    public void setObject(List<UserAccidentReportVo> object) {
        this.object = object;
    }
}
