/*
 * Plain holder for three String values, employeeCount, dateStr and sort, each read and written
 * only through its getter and setter. All three start null, and none is parsed or checked. In Java
 * the fields can sit below their accessors without any effect on how the class behaves.
 */
package com.pelvinia.dining_master.model;

public class FindRankingRequestEntity {
    private String employeeCount;

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    private String dateStr;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    private String sort;
}
