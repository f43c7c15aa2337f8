/*
 * Request body for withdrawing a like. It names the kind of subject, the kind of reaction, the
 * liked object and the employee, all as plain Strings passed in and out unchecked.
 */
package com.pelvinia.dining_master.model;

public class CancelUserLikeRequestEntity {
    private String likeType;//点赞主体：如通知公告点赞、申诉等：公用拿来当主键id用
    /**
     * Kept as a String, so the numeric kinds 1 to 5 are not range-checked, and any value passes
     * through.
     */
    private String likeKind;//点赞类型：1.开心，2.飞吻、3.强、4.呲牙、5.鲜花
    private String objectID;//点赞主体的对象id：如通知公告点赞，就是通知公告tid
    private String employeeCount;//点赞员工id：就是员工表tid

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getLikeKind() {
        return likeKind;
    }

    public void setLikeKind(String likeKind) {
        this.likeKind = likeKind;
    }
}
