/*
 * Response carrying items a department sent; the list starts empty, and setObject replaces it with
 * the caller's list as is.
 */
package com.pelvinia.dining_master.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据部门查询发出的信息
 */
public class FindDepartmentSendInfoResponseEntity extends BaseJsonDataInteractEntity{

    private List<AllTempVo> object = new ArrayList<>();

    public List<AllTempVo> getObject() {
        return object;
    }

    public void setObject(List<AllTempVo> object) {
        this.object = object;
    }
}
