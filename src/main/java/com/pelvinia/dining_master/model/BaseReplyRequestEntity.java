/*
 * Collects the fields of a reply request: the text, the employee being replied to, the target
 * object's id, the attachment addresses, the employee for a sub-reply and the reply type. All are
 * plain Strings with no validation or defaults, so unset fields stay null.
 */
package com.pelvinia.dining_master.model;

public class BaseReplyRequestEntity {
    /**
     * Stored separately from replyText. Nothing here links the two or copies one into the other,
     * so a sender fills each one it needs.
     */
    private String replyCode;//回复内容
    private String replyText;
    private String replyEmployeeCount;//回复对象员工id
    private String replyObjectID;//回复对象javabean对象id
    private String attachmentUrl;//附件地址集合
    private String replyEmployeeCountR;// 回复的员工ID子回复
    private String replyType;//回复类型

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getReplyEmployeeCount() {
        return replyEmployeeCount;
    }

    public void setReplyEmployeeCount(String replyEmployeeCount) {
        this.replyEmployeeCount = replyEmployeeCount;
    }

    public String getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    public String getReplyObjectID() {
        return replyObjectID;
    }

    public void setReplyObjectID(String replyObjectID) {
        this.replyObjectID = replyObjectID;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getReplyEmployeeCountR() {
        return replyEmployeeCountR;
    }

    public void setReplyEmployeeCountR(String replyEmployeeCountR) {
        this.replyEmployeeCountR = replyEmployeeCountR;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }
}
