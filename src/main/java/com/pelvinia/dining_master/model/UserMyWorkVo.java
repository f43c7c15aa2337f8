/*
 * Holds one work item for an employee: its content, expected finish time, result, the owner's id,
 * creation time and an important-or-other marker, all as strings. Every accessor just stores or
 * returns its field, and each field is null until set.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

public class UserMyWorkVo implements Serializable {


    private String workContent; //	工作内容



    private String workEndTime;//	预计完成时间

    private String workResult;// 工作结果（结果）

    private String employeeCount;//	登录人ID


    private String createTime;//	创建时间

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    /**
     * important is declared below its accessors, and as a String it accepts any text, with no
     * restriction to the two kinds named in its comment.
     */
    private String important;//	重点工作/其他
    private String tId;
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getWorkResult() {
        return workResult;
    }

    public void setWorkResult(String workResult) {
        this.workResult = workResult;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



}
