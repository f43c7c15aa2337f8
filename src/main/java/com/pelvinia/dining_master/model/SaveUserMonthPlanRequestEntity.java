/*
 * Holds a monthly plan: this month's and next month's text, experience notes, a range ID, a
 * comment target and the employee count, plus one Integer flag. Nothing is validated or derived.
 * Each getter returns what its setter stored, and every field starts as null.
 */
package com.pelvinia.dining_master.model;

public class SaveUserMonthPlanRequestEntity {
    private String employeeCount;
    private String monthly;
    private String nextMonthly;
    private String monthExperience;
    private String rangID;
    private String commentMan;
    /**
     * Integer rather than int, so an unset value reads as null, and a caller that unboxes it gets
     * a NullPointerException instead of 0.
     */
    private Integer practise;
    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getMonthly() {
        return monthly;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public String getNextMonthly() {
        return nextMonthly;
    }

    public void setNextMonthly(String nextMonthly) {
        this.nextMonthly = nextMonthly;
    }

    public String getMonthExperience() {
        return monthExperience;
    }

    public void setMonthExperience(String monthExperience) {
        this.monthExperience = monthExperience;
    }

    /**
     * The accessors name the property rangId while the field is rangID, so code that reads fields
     * and code that reads getters/setters see two different names.
     */
    public String getRangId() {
        return rangID;
    }

    public void setRangId(String rangId) {
        this.rangID = rangId;
    }

    public String getCommentMan() {
        return commentMan;
    }

    public void setCommentMan(String commentMan) {
        this.commentMan = commentMan;
    }

    public Integer getPractise() {
        return practise;
    }

    public void setPractise(Integer practise) {
        this.practise = practise;
    }
}
