/*
 * Describes one assigned task: who issued it and who executes it, each as an id string plus a
 * ComEmployeeVo, the send, plan and finish-time text, the task content and status, and lists of
 * range entries, attachment URLs, replies and likes. The id strings and the employee objects go
 * through separate setters, so a caller must fill both to keep them matching. Counts and the liked
 * flag are primitive ints that default to 0, while lists and strings default to null. The class
 * has accessors only and no behaviour.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserOrderRecordVo implements Serializable {
    private String employeeCount; // 下达人Id
    private ComEmployeeVo comEmployeeVo; // 下达人VO

    private String executor; // 执行人Id
    private ComEmployeeVo executorEmployeeVo; // 执行人VO
    /**
     * rangVos, userUrlVos, replyVos and likeVos are held by reference: each getter returns the
     * list that was set, not a copy.
     */
    private List<RangeEmployeeVo> rangVos;

    public List<RangeEmployeeVo> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<RangeEmployeeVo> rangVos) {
        this.rangVos = rangVos;
    }

    private String sendTime; // 下达时间
    private String practise; // 执行计划
    private String finishTime; // 计划完成时间
    private String orderContent;//	交办件内容
    private String tId;//	交办件ID
    /**
     * orderStatus is a String id, and no set of allowed values is enforced here.
     */
    private String orderStatus; // 交办件完成状态ID
    /**
     * The counts are stored apart from replyVos and likeVos, and nothing here recomputes a count
     * from a list size, so a count can differ from its list's length.
     */
    private int likeNumbers; // 点赞数量
    private int replyNumbers; // 回复数量

    public List<UserUrlVo> getUserUrlVos() {
        return userUrlVos;
    }

    public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
        this.userUrlVos = userUrlVos;
    }

    private List<UserUrlVo> userUrlVos;

    public List<UserReplyVo> getReplyVos() {
        return replyVos;
    }

    public void setReplyVos(List<UserReplyVo> replyVos) {
        this.replyVos = replyVos;
    }

    private List<UserReplyVo> replyVos;


    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getPractise() {
        return practise;
    }

    public void setPractise(String practise) {
        this.practise = practise;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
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

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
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

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ComEmployeeVo getExecutorEmployeeVo() {
        return executorEmployeeVo;
    }

    public void setExecutorEmployeeVo(ComEmployeeVo executorEmployeeVo) {
        this.executorEmployeeVo = executorEmployeeVo;
    }

    /**
     * isLike and likeVos are independent, so setting likeVos does not update isLike or
     * likeNumbers.
     */
    private int isLike;
    private List<UserLikeVo> likeVos;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public List<UserLikeVo> getLikeVos() {
        return likeVos;
    }

    public void setLikeVos(List<UserLikeVo> likeVos) {
        this.likeVos = likeVos;
    }
}
