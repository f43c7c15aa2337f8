/*
 * Holds one comment as a mutable, serializable bean. It carries its content and commentTime, two
 * ComEmployeeVo fields (commentEmp and commentREmp), and employeeName, employeeUrl, employeeCount
 * and employeeCountL texts. It also has attachment url entries, an objectID, a commentStart value,
 * and isLike, like and reply values kept as String. Each accessor only stores or returns its
 * field.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization id follows the class members, and any
 * change to them breaks reading older serialized copies.
 */
public class UserCommentVo implements Serializable {
    private String content;
    /**
     * commentEmp and commentREmp are independent fields of the same type; setting one leaves the
     * other as it was.
     */
    private ComEmployeeVo commentEmp;
    private String employeeUrl;
    private ComEmployeeVo commentREmp;
    /**
     * employeeCountL and employeeCount are separate String fields with separate accessors; neither
     * is derived from the other.
     */
    private String employeeCountL;
    private List<UserUrlVo> attachmentUrls;
    /**
     * tId, objectID and commentStart are primitive int and read as 0 when unset, while the String
     * counters below read as null.
     */
    private int tId;
    private String employeeCount;
    private int objectID;
    private String commentTime;
    private String employeeName;
    private int commentStart;
    /**
     * isLike, likeNumbers and replyNumbers are Strings, so callers must parse them before
     * comparing or counting.
     */
    private String isLike;
    private String likeNumbers;
    private String replyNumbers;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ComEmployeeVo getCommentEmp() {
        return commentEmp;
    }

    public void setCommentEmp(ComEmployeeVo commentEmp) {
        this.commentEmp = commentEmp;
    }

    public ComEmployeeVo getCommentREmp() {
        return commentREmp;
    }

    public void setCommentREmp(ComEmployeeVo commentREmp) {
        this.commentREmp = commentREmp;
    }

    public String getEmployeeCountL() {
        return employeeCountL;
    }

    public void setEmployeeCountL(String employeeCountL) {
        this.employeeCountL = employeeCountL;
    }

    public List<UserUrlVo> getAttachmentUrls() {
        return attachmentUrls;
    }

    public void setAttachmentUrls(List<UserUrlVo> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }

    public int gettId() {
        return tId;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public int getObjectID() {
        return objectID;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getCommentStart() {
        return commentStart;
    }

    public void setCommentStart(int commentStart) {
        this.commentStart = commentStart;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikeNumbers() {
        return likeNumbers;
    }

    public void setLikeNumbers(String likeNumbers) {
        this.likeNumbers = likeNumbers;
    }

    public String getReplyNumbers() {
        return replyNumbers;
    }

    public void setReplyNumbers(String replyNumbers) {
        this.replyNumbers = replyNumbers;
    }

    public String getEmployeeUrl() {
        return employeeUrl;
    }

    public void setEmployeeUrl(String employeeUrl) {
        this.employeeUrl = employeeUrl;
    }
}
