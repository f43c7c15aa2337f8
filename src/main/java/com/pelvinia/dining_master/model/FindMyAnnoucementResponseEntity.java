/*
 * Response carrying a list of announcements; the list starts empty, so getObject returns an empty
 * list, not null, until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  所有公告
 */
public class FindMyAnnoucementResponseEntity extends BaseJsonDataInteractEntity{

    private List<UserAnnoucementVo> object = new ArrayList<>();

    public List<UserAnnoucementVo> getObject() {
        return object;
    }

    public void setObject(List<UserAnnoucementVo> object) {
        this.object = object;
    }
}
