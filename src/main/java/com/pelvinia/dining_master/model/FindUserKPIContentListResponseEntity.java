/*
 * Extends BaseJsonDataInteractEntity with a list of UserKPIContentVo as the object payload; the
 * field is null until setObject stores a list.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserKPIContentListResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserKPIContentVo> object;

    public List<UserKPIContentVo> getObject() {
        return object;
    }

    public void setObject(List<UserKPIContentVo> object) {
        this.object = object;
    }
}
