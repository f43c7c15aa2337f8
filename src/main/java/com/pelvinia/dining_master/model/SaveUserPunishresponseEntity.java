/*
 * Extends BaseJsonDataInteractEntity with a UserPunishVo payload that stays null until setObject
 * is called.
 */
package com.pelvinia.dining_master.model;

public class SaveUserPunishresponseEntity extends BaseJsonDataInteractEntity {
    private UserPunishVo object;

    public UserPunishVo getObject() {
        return object;
    }

    public void setObject(UserPunishVo object) {
        this.object = object;
    }
}
