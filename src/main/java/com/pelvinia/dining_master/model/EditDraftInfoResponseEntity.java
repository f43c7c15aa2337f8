/*
 * Response holding one draft to edit; object starts as a new UserDraftVo, so it is non-null unless
 * null is set.
 */
package com.pelvinia.dining_master.model;

/**
 *  编辑草稿 返回信息
 */
public class EditDraftInfoResponseEntity extends BaseJsonDataInteractEntity{
    private UserDraftVo object = new UserDraftVo();

    public UserDraftVo getObject() {
        return object;
    }

    public void setObject(UserDraftVo object) {
        this.object = object;
    }
}
