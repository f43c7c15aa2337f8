/*
 * Extends BaseJsonDataInteractEntity with a UserAnnoucementVo payload that is created empty, so
 * getObject is non-null until null is set.
 */
package com.pelvinia.dining_master.model;

public class SendGroupNoticeResponseEntity extends  BaseJsonDataInteractEntity{

    private UserAnnoucementVo object  =new UserAnnoucementVo();

    public UserAnnoucementVo getObject() {
        return object;
    }

    public void setObject(UserAnnoucementVo object) {
        this.object = object;
    }
}
