/*
 * Groups one check kind's name and id with its list of UserCheckItemVo entries as a serializable
 * bean.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserCheckKindVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UserCheckItemVo> items;
    private Integer tId;
    private String kindName;

    public List<UserCheckItemVo> getItems() {
        return items;
    }

    public void setItems(List<UserCheckItemVo> items) {
        this.items = items;
    }

    /**
     * tId is stored as Integer but read as int, so calling gettId before settId unboxes null and
     * throws NullPointerException.
     */
    public int gettId() {
        return tId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

}
