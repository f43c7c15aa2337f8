/*
 * Holds one announcement as a mutable, serializable bean. It carries title, content and attachment
 * url, send, create and deadline times, and receipt, range and sendRange texts. It also has a
 * ComEmployeeVo and lists of replies, range employees and likes. Accessors store and return values
 * unchanged, with no checks or conversions. The like and reply counters and isLike are primitive
 * int, unlike the String fields, so an unset one reads as 0 rather than null.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; any
 * added, removed or retyped member makes older serialized copies fail to load with
 * InvalidClassException.
 */
public class UserAnnoucementVo implements Serializable {
    private String content;
    private String time;
    private List<UserReplyVo> replyVos;
    private List<RangeEmployeeVo> rangVos;
    private List<UserLikeVo> likeVos;
    private String attachmentUrl;
    private String createTime;
    /**
     * tId is a String here, while several sibling beans hold the same name as Integer or int, so
     * code moving ids between them must parse or format.
     */
    private String tId;
    private String receipt;
    private String deadLine;
    private String title;
    private String yesOrNo;
    private String sendRange;
    private String range;
    private ComEmployeeVo comEmployeeVo;
    private String employeeCount;
    private String sendTime;
    /**
     * Primitive counters default to 0, so a real zero cannot be told apart from a value that was
     * never set.
     */
    private int likeNumbers;
    private int replyNumbers;
    private int isLike;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The list getters return the stored list itself, not a copy, so edits through it change this
     * object.
     */
    public List<UserReplyVo> getReplyVos() {
        return replyVos;
    }

    public void setReplyVos(List<UserReplyVo> replyVos) {
        this.replyVos = replyVos;
    }

    public List<RangeEmployeeVo> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<RangeEmployeeVo> rangVos) {
        this.rangVos = rangVos;
    }

    public List<UserLikeVo> getLikeVos() {
        return likeVos;
    }

    public void setLikeVos(List<UserLikeVo> likeVos) {
        this.likeVos = likeVos;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * gettId and settId are the accessor pair for tId; bean introspection reads them as the
     * property tId.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYesOrNo() {
        return yesOrNo;
    }

    public void setYesOrNo(String yesOrNo) {
        this.yesOrNo = yesOrNo;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public ComEmployeeVo getComEmployeeVo() {
        return comEmployeeVo;
    }

    public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
        this.comEmployeeVo = comEmployeeVo;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getLikeNumbers() {
        return likeNumbers;
    }

    public void setLikeNumbers(int likeNumbers) {
        this.likeNumbers = likeNumbers;
    }

    public int getReplyNumbers() {
        return replyNumbers;
    }

    public void setReplyNumbers(int replyNumbers) {
        this.replyNumbers = replyNumbers;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
