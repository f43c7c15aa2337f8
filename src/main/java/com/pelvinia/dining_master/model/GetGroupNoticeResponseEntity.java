/*
 * Extends BaseJsonDataInteractEntity with a UserAnnoucementVo list payload that starts as an empty
 * ArrayList, so callers can iterate it without a null check until setObject is called.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

public class GetGroupNoticeResponseEntity extends BaseJsonDataInteractEntity {
    private List<UserAnnoucementVo> object = new ArrayList<UserAnnoucementVo>();

    public List<UserAnnoucementVo> getObject() {
        return object;
    }

    public void setObject(List<UserAnnoucementVo> object) {
        this.object = object;
    }
}
