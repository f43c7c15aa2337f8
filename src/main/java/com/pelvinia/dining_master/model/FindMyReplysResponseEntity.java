/*
 * Extends BaseJsonDataInteractEntity with one object payload: a list of UserReplyVo that stays
 * null until setObject assigns it.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

public class FindMyReplysResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserReplyVo> object;

    public List<UserReplyVo> getObject() {
        return object;
    }

    public void setObject(List<UserReplyVo> object) {
        this.object = object;
    }
}
