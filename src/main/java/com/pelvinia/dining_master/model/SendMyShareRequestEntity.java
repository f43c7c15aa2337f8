/*
 * Holds a share post: content text, a send range, one attachment URL and the employee count as
 * strings, plus an int practise. The strings start null and practise starts at 0.
 */
package com.pelvinia.dining_master.model;

public class SendMyShareRequestEntity {
    private String content;
    /**
     * A primitive int, so an unset value reads as 0 and is indistinguishable from an explicit 0.
     */
    private int practise;
    private String sendRange;
    private String attachmentUrl;
    private String employeeCount;
    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPractise() {
        return practise;
    }

    public void setPractise(int practise) {
        this.practise = practise;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
