/*
 * Holds a punishment entry as seven strings: the person, department and position, the matter, the
 * advice, the range and the creating employee. Every field starts null, and no field is validated
 * or derived from another. Department and position are plain text and are not looked up from the
 * person.
 */
package com.pelvinia.dining_master.model;

public class SaveUserPunishRequestEntity {
    private String punishMan;
    private String punishDeparment;
    private String punishPosition;
    private String punishthing;
    private String punishAdvise;
    /**
     * The range is passed through as one string; any list form inside it is left to the caller to
     * build and split.
     */
    private String punishRange;
    /**
     * This records who created the entry, which can differ from punishMan, the person the entry
     * concerns.
     */
    private String createEmployee;

    public String getPunishMan() {
        return punishMan;
    }

    public void setPunishMan(String punishMan) {
        this.punishMan = punishMan;
    }

    public String getPunishDeparment() {
        return punishDeparment;
    }

    public void setPunishDeparment(String punishDeparment) {
        this.punishDeparment = punishDeparment;
    }

    public String getPunishPosition() {
        return punishPosition;
    }

    public void setPunishPosition(String punishPosition) {
        this.punishPosition = punishPosition;
    }

    public String getPunishthing() {
        return punishthing;
    }

    public void setPunishthing(String punishthing) {
        this.punishthing = punishthing;
    }

    public String getPunishAdvise() {
        return punishAdvise;
    }

    public void setPunishAdvise(String punishAdvise) {
        this.punishAdvise = punishAdvise;
    }

    public String getPunishRange() {
        return punishRange;
    }

    public void setPunishRange(String punishRange) {
        this.punishRange = punishRange;
    }

    public String getCreateEmployee() {
        return createEmployee;
    }

    public void setCreateEmployee(String createEmployee) {
        this.createEmployee = createEmployee;
    }
}
