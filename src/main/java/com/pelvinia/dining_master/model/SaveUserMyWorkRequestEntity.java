/*
 * Holds four strings for a work item: employee count, work content, range and importance. All are
 * null until set, and no value is checked or converted.
 */
package com.pelvinia.dining_master.model;

public class SaveUserMyWorkRequestEntity {
    private String employeeCount;
    private String workContent;
    private String range;
    /**
     * Importance is stored as text, not as a number or enum, so no range or ordering is enforced
     * here.
     */
    private String important;

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }
}
