/*
 * Extends BaseJsonDataInteractEntity with a list of UserOurKPIVo as the object payload; getObject
 * returns null until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserOuKPIResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserOurKPIVo> object;

    public List<UserOurKPIVo> getObject() {
        return object;
    }

    public void setObject(List<UserOurKPIVo> object) {
        this.object = object;
    }
}
