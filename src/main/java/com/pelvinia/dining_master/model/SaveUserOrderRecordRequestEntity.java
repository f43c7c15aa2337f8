/*
 * Holds an order record: employee count, content, one attachment URL, finish time, send range and
 * executor as strings, plus practise and userId as ints. Every value is stored and returned
 * unchanged. The strings start null and the ints start at 0.
 */
package com.pelvinia.dining_master.model;

public class SaveUserOrderRecordRequestEntity {
    private String employeeCount;
    private String orderContent;
    /**
     * A single string, so more than one attachment must be packed into it by the caller.
     */
    private String attachmentUrl;
    /**
     * Finish time is a plain string; no date format is parsed or checked here.
     */
    private String finishTime;
    private String sendRange;
    private String executor;
    /**
     * Primitive ints, unlike the Integer practise in the plan holders. An unset value reads as 0
     * and cannot be told apart from an explicit 0, and it can never be null.
     */
    private int practise;
    private int userId;
    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public int getPractise() {
        return practise;
    }

    public void setPractise(int practise) {
        this.practise = practise;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
