/*
 * Extends BaseJsonDataInteractEntity with a list of UserLeftVo as its object payload, which stays
 * null until setObject assigns it.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindUserLeftListresponseEntity extends BaseJsonDataInteractEntity {
    private List<UserLeftVo> object;

    public  List<UserLeftVo> getObject() {
        return object;
    }

    public void setObject( List<UserLeftVo> object) {
        this.object = object;
    }
}
