/*
 * Wraps a JSON response, adding to the shared base entity an object field that holds a list of
 * punishment records.
 */
package com.pelvinia.dining_master.model;

import java.util.List;

/**
 * 反馈JSON解析实体
 */
public class UserPunishresponseEntity extends BaseJsonDataInteractEntity {

    private List<UserPunishVo> object;

    public List<UserPunishVo> getObject() {
        return object;
    }

    public void setObject(List<UserPunishVo> object) {
        this.object = object;
    }
}
