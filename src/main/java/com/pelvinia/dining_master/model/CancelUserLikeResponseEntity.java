/*
 * Response wrapper that adds the affected like, as a UserLikeVo, to BaseJsonDataInteractEntity.
 * The like stays null until it is set.
 */
package com.pelvinia.dining_master.model;

public class CancelUserLikeResponseEntity extends BaseJsonDataInteractEntity{
    private UserLikeVo object;

    public UserLikeVo getObject() {
        return object;
    }

    public void setObject(UserLikeVo object) {
        this.object = object;
    }
}
