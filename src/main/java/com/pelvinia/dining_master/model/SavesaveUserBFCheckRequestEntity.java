/*
 * Holds a check as three strings: item star ratings, the check range and the checking person. All
 * are null until set.
 */
package com.pelvinia.dining_master.model;

public class SavesaveUserBFCheckRequestEntity {
    private String itemsStar;
    private String checkRange;
    /**
     * The shape matches the kitchen check holder except that this field is checkMan, not
     * kitchenMan, so one shared property name cannot map both.
     */
    private String checkMan;

    public String getCheckMan() {
        return checkMan;
    }

    public void setCheckMan(String checkMan) {
        this.checkMan = checkMan;
    }

    public String getItemsStar() {
        return itemsStar;
    }

    public void setItemsStar(String itemsStar) {
        this.itemsStar = itemsStar;
    }

    public String getCheckRange() {
        return checkRange;
    }

    public void setCheckRange(String checkRange) {
        this.checkRange = checkRange;
    }
}
