/*
 * Holds one week-plan or log entry as a mutable bean. Text, dates and ids are Strings, the two
 * counters are ints, the author and commenter are ComEmployeeVo objects, and two lists hold URL
 * entries and range entries. Every field is private and has its own getter and setter. None of
 * them validates, defaults or converts, so a value comes back exactly as it was set.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every non-transient field is part of the serialized
 * form. Writing an instance therefore fails with NotSerializableException if a field refers to an
 * object that is not serializable, whether that is a ComEmployeeVo, a UserUrlVo or any element
 * placed in rangVos.
 */
public class UserWeekPlanVo implements Serializable{

    private String attachmentUrl; //附件Url
    private String dailyRecord;   //日志id
    private String logDateTime;  //日志时间 年-月-日 周
    private String comentStart;  //标题
    private String eventContent; //我的日程
    private String orderContent; //要务安排
    private String createTime;   //创建的时间
    private ComEmployeeVo comEmployeeVo; //创建人信息
    /**
     * likeNumbers and replyNumbers are primitive int. An instance that was never given a count
     * reports 0 for it, while the String fields around them report null.
     */
    private int likeNumbers;    //点赞数目
    private int replyNumbers;   //评论数目
    /**
     * The accessors are named gettId and settId, get or set followed by the field name as written.
     * Bean-style introspection therefore derives a property named tId from them.
     */
    private String tId;       //id号
    private String receipt;     //我的回执
    private String practise;    //我的练习
    private String reply;       //别人对我的回复
    private String range;       //阅读范围
    /**
     * This is a String even though it holds a count. A caller who needs a number must parse it,
     * and an unset value is null rather than 0.
     */
    private String employeeCount; //阅读人数
    private String commentEmployee;
    private String weekly;
    private ComEmployeeVo commentEmployeeVo;
    private List<UserUrlVo> userUrlVos; //每周规划URl
    private String nextWeekly;     //下周计划
    private String weekExperience; //经验计划
    private String commentMan;
    private String rangeID;
    /**
     * Declared as List<Object>, so the element type is not checked. A reader must cast each
     * element, and a wrong type only surfaces as a ClassCastException at that cast.
     */
    private List<Object> rangVos;

    public List<Object> getRangVos() {
        return rangVos;
    }

    /**
     * The caller's list itself is stored, not a copy. Later changes the caller makes to it show up
     * through getRangVos, and changes made through the getter reach the caller.
     */
    public void setRangVos(List<Object> rangVos) {
        this.rangVos = rangVos;
    }

    public List<UserUrlVo> getUserUrlVos() {
        return userUrlVos;
    }

    /**
     * The list is kept by reference, the same way setRangVos keeps its list.
     */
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

    /**
     * commentEmployeeVo is independent of comEmployeeVo. Setting one never changes the other, and
     * the two may refer to the same object or to different ones.
     */
    public ComEmployeeVo getCommentEmployeeVo() {
        return commentEmployeeVo;
    }

    public void setCommentEmployeeVo(ComEmployeeVo commentEmployeeVo) {
        this.commentEmployeeVo = commentEmployeeVo;
    }

    public String getWeekly() {
        return weekly;
    }

    public void setWeekly(String weekly) {
        this.weekly = weekly;
    }

    public String getNextWeekly() {
        return nextWeekly;
    }

    public void setNextWeekly(String nextWeekly) {
        this.nextWeekly = nextWeekly;
    }

    public String getWeekExperience() {
        return weekExperience;
    }

    public void setWeekExperience(String weekExperience) {
        this.weekExperience = weekExperience;
    }

    public String getRangeID() {
        return rangeID;
    }

    public void setRangeID(String rangeID) {
        this.rangeID = rangeID;
    }

    public String getCommentMan() {
        return commentMan;
    }

    public void setCommentMan(String commentMan) {
        this.commentMan = commentMan;
    }
}
