/*
 * Response carrying a list of order records; the list starts empty, so getObject returns an empty
 * list, not null, until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  所有进度
 */
public class FindMyOrderRecordResponseEntity extends BaseJsonDataInteractEntity{

    private List<UserOrderRecordVo> object = new ArrayList<>();

    public List<UserOrderRecordVo> getObject() {
        return object;
    }

    public void setObject(List<UserOrderRecordVo> object) {
        this.object = object;
    }
}
