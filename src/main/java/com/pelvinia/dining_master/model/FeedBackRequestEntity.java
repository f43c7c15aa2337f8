/*
 * Request body for submitting feedback: the employee account and the opinion text, both plain
 * strings with no checks, null until set.
 */
package com.pelvinia.dining_master.model;

/**
 * 意见反馈
 */
public class FeedBackRequestEntity {

    private String employeeAcount;//员工账号
    private String opinion;//意见

    public String getEmployeeAcount() {
        return employeeAcount;
    }

    public void setEmployeeAcount(String employeeAcount) {
        this.employeeAcount = employeeAcount;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
