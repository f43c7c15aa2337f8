/*
 * Response carrying a list of approval records; the list starts empty, so getObject returns an
 * empty list, not null, until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  所有审批
 */
public class FindMyApproveRecordResponseEntity extends BaseJsonDataInteractEntity{

    private List<UserApproveRecordVo> object = new ArrayList<>();

    public List<UserApproveRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserApproveRecordVo> object) {
        this.object = object;
    }
}
