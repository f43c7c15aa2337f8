/*
 * Holds a weekly plan with the same shape as the monthly plan holder: this week's and next week's
 * text, experience notes, a range ID, a comment target, the employee count and an Integer flag.
 * The code validates and derives nothing. Strings start null.
 */
package com.pelvinia.dining_master.model;

public class SaveUserWeekPlanRequestEntity {
    private String employeeCount;
    private String weekly;
    private String nextWeekly;
    private String weekExperience;
    /**
     * The field and its accessors both use rangeID, unlike the monthly holder's rangID/rangId.
     * Shared mapping code therefore sees a different property name for each plan type.
     */
    private String rangeID;
    private String commentMan;
    /**
     * Integer, so an unset flag is null; unboxing it without a check throws a
     * NullPointerException.
     */
    private Integer practise;

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getWeekly() {
        return weekly;
    }

    public void setWeekly(String weekly) {
        this.weekly = weekly;
    }

    public String getNextWeekly() {
        return nextWeekly;
    }

    public void setNextWeekly(String nextWeekly) {
        this.nextWeekly = nextWeekly;
    }

    public String getWeekExperience() {
        return weekExperience;
    }

    public void setWeekExperience(String weekExperience) {
        this.weekExperience = weekExperience;
    }

    public String getRangeID() {
        return rangeID;
    }

    public void setRangeID(String rangeID) {
        this.rangeID = rangeID;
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
