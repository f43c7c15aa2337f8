/*
 * Holds a kitchen check as three strings: star ratings for items, the check range and the kitchen
 * person. All are null until set.
 */
package com.pelvinia.dining_master.model;

public class SaveUserkitchenCheckRequestEntity {
    /**
     * The ratings for all items share one string; how several items are encoded inside it is left
     * to the caller.
     */
    private String itemsStar;
    private String checkRange;
    private String kitchenMan;

    public String getKitchenMan() {
        return kitchenMan;
    }

    public void setKitchenMan(String kitchenMan) {
        this.kitchenMan = kitchenMan;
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
