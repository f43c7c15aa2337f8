/*
 * Response body holding a list of drafts; the list starts empty, so getObject returns an empty
 * list, not null, until setObject replaces it.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿列表
 */
public class DraftsListResponseEntity extends BaseJsonDataInteractEntity{

    private List<AllTempVo> object = new ArrayList<>();//任务，日志,计划草稿

    public List<AllTempVo> getObject() {
        return object;
    }

    public void setObject(List<AllTempVo> object) {
        this.object = object;
    }
}
