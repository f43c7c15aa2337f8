/*
 * Extends BaseJsonDataInteractEntity with a list of UserLeftContentVo as the object payload;
 * getObject returns null until setObject stores a list.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserLeftContentresponseEntity extends BaseJsonDataInteractEntity {
    private List<UserLeftContentVo> object;

    public List<UserLeftContentVo> getObject() {
        return object;
    }

    public void setObject(List<UserLeftContentVo> object) {
        this.object = object;
    }
}
