/*
 * Holds a repair entry as six strings: site, description, record, range, the person and the time.
 * Getters return exactly what setters stored, and every field starts as null. The code checks no
 * value and links none of them to another.
 */
package com.pelvinia.dining_master.model;

public class SaveUserRepairRequestEntity {
    private String repairSite;
    private String repairDescription;
    /**
     * The record is kept apart from the description, and neither one is filled from the other.
     */
    private String repairRecord;
    private String repairRange;
    private String repairMan;
    /**
     * The repair time is a plain string; no date parsing or format check happens here, so any
     * value reaches the caller unchanged.
     */
    private String repairTime;
    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getRepairSite() {
        return repairSite;
    }

    public void setRepairSite(String repairSite) {
        this.repairSite = repairSite;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getRepairRecord() {
        return repairRecord;
    }

    public void setRepairRecord(String repairRecord) {
        this.repairRecord = repairRecord;
    }

    public String getRepairRange() {
        return repairRange;
    }

    public void setRepairRange(String repairRange) {
        this.repairRange = repairRange;
    }

    public String getRepairMan() {
        return repairMan;
    }

    public void setRepairMan(String repairMan) {
        this.repairMan = repairMan;
    }
}
