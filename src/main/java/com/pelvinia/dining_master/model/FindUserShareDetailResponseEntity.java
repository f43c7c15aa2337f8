/*
 * Carries one ShareDetailVo as the object payload; getObject returns null until setObject is
 * called.
 */
package com.pelvinia.dining_master.model;

public class FindUserShareDetailResponseEntity extends BaseJsonDataInteractEntity{

    private ShareDetailVo object;

    public ShareDetailVo getObject() {
        return object;
    }

    public void setObject(ShareDetailVo object) {
        this.object = object;
    }
}
