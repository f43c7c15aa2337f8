/*
 * Response carrying one opinion record; object starts as a new UserOpinionVo, so getObject is
 * non-null unless null is set.
 */
package com.pelvinia.dining_master.model;

/**
 * 意见返回
 */
public class FeedBackResponseEntity extends BaseJsonDataInteractEntity{

    private UserOpinionVo object = new UserOpinionVo();

    public UserOpinionVo getObject() {
        return object;
    }

    public void setObject(UserOpinionVo object) {
        this.object = object;
    }
}
