/*
 * Carries one employee's monthly work plan along with everything shown beside it: this month's and
 * next month's focus, other notes, daily record and photo fields, reply and receipt text, and
 * lists of range entries, attachment URLs and comments. The commenter is held twice, once as a
 * plain string and once as a ComEmployeeVo, and the two are set independently, so nothing keeps
 * them in step. Like counts, reply counts and the liked flag are primitive ints that read 0 until
 * set, while every object field reads null. It implements Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class shape.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * 员工个人 工作计划
 */
public class UserMonthPlanVo implements Serializable {

    private String monthly; // 每月工作（这个月的工作的重点）
    private String nextMonthly; // 下个月工作（下个月的工作的重点）
    private String monthExperience; // 经历、经验（其他事情）
    private String rangId; // 范围ID
    private String commentMan; // 评论人（评论人ID）
    /**
     * tId is a String here, unlike the Integer tId in the KPI value objects.
     */
    private String tId; //当月内容
    private String receipt; //回执

    /**
     * commentEmployee is a plain string set separately from commentEmployeeVo, so setting one does
     * not fill the other.
     */
    private String commentEmployee;

    private String practise;//落实什么时间

    private String reply;//应用回复

    /**
     * range and rangId are two independent strings, and rangVos below holds the range entries as
     * objects; no setter derives any one of these from another.
     */
    private String range;//范围
    private String employeeCount;


    /**
     * The single attachmentUrl string and the userUrlVos list are both kept, and this class does
     * not keep them in sync.
     */
    private String attachmentUrl; //(1)照片url

    private String dailyRecord; //(2)每日记录

    private String logDateTime;// 每日记录的添加时间

    private String eventContent; // 每月大事

    private String orderContent;//交办件

    private String createTime; //创建时间
    private String comentStart;

    private ComEmployeeVo comEmployeeVo;
    private ComEmployeeVo commentEmployeeVo;
    /**
     * The three lists stay null until a setter runs and no empty list is created, so callers that
     * iterate them must check for null first.
     */
    private List<RangeEmployeeVo> rangVos;
    private List<UserUrlVo> userUrlVos;

    private List<UserCommentVo> userCommentVos;

    /**
     * The getter returns the same list instance that was set, so changes a caller makes to it are
     * seen through this object too.
     */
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

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getDailyRecord() {
        return dailyRecord;
    }

    public void setDailyRecord(String dailyRecord) {
        this.dailyRecord = dailyRecord;
    }

    public String getLogDateTime() {
        return logDateTime;
    }

    public void setLogDateTime(String logDateTime) {
        this.logDateTime = logDateTime;
    }

    public String getComentStart() {
        return comentStart;
    }

    public void setComentStart(String comentStart) {
        this.comentStart = comentStart;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getPractise() {
        return practise;
    }

    public void setPractise(String practise) {
        this.practise = practise;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public ComEmployeeVo getComEmployeeVo() {
        return comEmployeeVo;
    }

    public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
        this.comEmployeeVo = comEmployeeVo;
    }

    /**
     * As primitive ints these read 0 rather than null when never set, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int likeNumbers;
    private int replyNumbers;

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

    public String getCommentEmployee() {
        return commentEmployee;
    }

    public void setCommentEmployee(String commentEmployee) {
        this.commentEmployee = commentEmployee;
    }

    public ComEmployeeVo getCommentEmployeeVo() {
        return commentEmployeeVo;
    }

    public void setCommentEmployeeVo(ComEmployeeVo commentEmployeeVo) {
        this.commentEmployeeVo = commentEmployeeVo;
    }

    public String getMonthly() {
        return monthly;
    }

    public void setMonthly(String monthly) {
        this.monthly = monthly;
    }

    public String getNextMonthly() {
        return nextMonthly;
    }

    public void setNextMonthly(String nextMonthly) {
        this.nextMonthly = nextMonthly;
    }

    public String getMonthExperience() {
        return monthExperience;
    }

    public void setMonthExperience(String monthExperience) {
        this.monthExperience = monthExperience;
    }

    public String getRangId() {
        return rangId;
    }

    public void setRangId(String rangId) {
        this.rangId = rangId;
    }

    public String getCommentMan() {
        return commentMan;
    }

    public void setCommentMan(String commentMan) {
        this.commentMan = commentMan;
    }

    public List<UserCommentVo> getUserCommentVos() {
        return userCommentVos;
    }

    public void setUserCommentVos(List<UserCommentVo> userCommentVos) {
        this.userCommentVos = userCommentVos;
    }

   /**
    * isLike is an int flag with no range enforced, so any value the caller stores is kept as it
    * is.
    */
   private  int isLike;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
