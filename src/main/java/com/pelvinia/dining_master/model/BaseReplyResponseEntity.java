/*
 * Response wrapper that adds the returned reply, as a UserReplyVo, to the fields of
 * BaseJsonDataInteractEntity. The reply stays null until it is set.
 */
package com.pelvinia.dining_master.model;

/**
 * 基础公共回复
 */
public class BaseReplyResponseEntity extends BaseJsonDataInteractEntity {
    private UserReplyVo object;

    public UserReplyVo getObject() {
        return object;
    }

    public void setObject(UserReplyVo object) {
        this.object = object;
    }
}
