/*
 * A plain data holder for the details of one work item: its type, content, status and times, who
 * published or finished it, like and reply counts, and the range, likers and replies as nested
 * lists. Each field has a getter and setter that store or return the reference as is, with no
 * checks, conversion or defaults, so any field never set reads back as null.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 *  草稿/自己，下级信息，日志，已接受 信息详情
 */
public class DraftDetailVo implements Serializable{

    private String type;//类型

    private String content;//内容

    /**
     * Java serialization also writes the executor and the three lists below, so every object
     * reachable through them must be serializable for writing this object to succeed.
     */
    private ExecutorEmployeeVo executor;//执行人

    private String status;//状态

    /**
     * Both times are kept as text exactly as supplied; nothing in this class parses them or checks
     * their format.
     */
    private String  createTime;//创建时间

    private String finishTime;//完成时间

    private String employeeName;//'完成人'

    private String employeeCount;//'发布数量'

    private String employeeUrl;//'发布人头像'

    /**
     * Counts are strings set on their own, so nothing keeps likeNumbers or replyNumbers in step
     * with the sizes of userUrlVos or replyVos.
     */
    private String likeNumbers;//'点赞数量'

    private String replyNumbers;//'回复数量'

    /**
     * The list setters keep the caller's list itself rather than a copy, so later changes to that
     * list show through the getter, and a list read back can be changed in place.
     */
    private List<RangeEmployeeVo> rangVos;//'范围员工'

    private List<UserUrlVo> userUrlVos;//'点赞列表'

    private List<UserReplyVo> replyVos;//'回复人列表'

    private String nextContent;//工作内容

    private String experience;//工作经验


    /**
     * Any string is accepted here; nothing in this class limits it to the two values named in its
     * comment.
     */
    private String islike;//是否点赞 Y是 N否

    private String tId;//编号

    private String attachmentUrl;//附件地址

    private String practise;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ExecutorEmployeeVo getExecutor() {
        return executor;
    }

    public void setExecutor(ExecutorEmployeeVo executor) {
        this.executor = executor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getEmployeeUrl() {
        return employeeUrl;
    }

    public void setEmployeeUrl(String employeeUrl) {
        this.employeeUrl = employeeUrl;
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

    public List<RangeEmployeeVo> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<RangeEmployeeVo> rangVos) {
        this.rangVos = rangVos;
    }

    public List<UserUrlVo> getUserUrlVos() {
        return userUrlVos;
    }

    public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
        this.userUrlVos = userUrlVos;
    }

    public List<UserReplyVo> getReplyVos() {
        return replyVos;
    }

    public void setReplyVos(List<UserReplyVo> replyVos) {
        this.replyVos = replyVos;
    }

    public String getNextContent() {
        return nextContent;
    }

    public void setNextContent(String nextContent) {
        this.nextContent = nextContent;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getPractise() {
        return practise;
    }

    public void setPractise(String practise) {
        this.practise = practise;
    }
}
