/*
 * Response carrying one announcement; object has no initial value, so getObject returns null until
 * it is set.
 */
package com.pelvinia.dining_master.model;

/**
 *  详细公告
 */
public class FindComAnnouncementByIdResponseEntity extends BaseJsonDataInteractEntity{

    private UserAnnoucementVo object;

    public UserAnnoucementVo getObject() {
        return object;
    }

    public void setObject(UserAnnoucementVo object) {
        this.object = object;
    }
}
