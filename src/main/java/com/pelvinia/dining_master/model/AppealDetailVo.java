/*
 * Carries everything shown for a single appeal: its text fields, the poster and the executor as
 * employee objects, the publish range, the replies, the likes and the approval record. It only
 * stores and returns references through getters and setters. Nothing is computed or checked, and
 * any field left unset stays null, except isLike, which starts at 0. Because it implements
 * Serializable, a whole instance can go through Java serialization in one piece, which also needs
 * every non-null nested object and list element to be serializable.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing a field changes that value, and data serialized before the change can no longer be
 * read back.
 */
public class AppealDetailVo implements Serializable{
    private String appealTime;//申诉时间
    private String appealMan;//申诉人
    private String appealContent;//申诉内容
    private String departmentId;//分店
    private String appealTitle;//申诉标题
    /**
     * The counts are kept as strings, separate from likeVos and replyVos. Nothing here keeps them
     * equal to the sizes of those lists, so whoever fills the object has to set both.
     */
    private String likeNumbers;//点赞数
    private String replyNumbers;//回复数
    private String appealApproveMan;//审批人
    private ComEmployeeVo comEmployeeVo;//个人对象
    private String status;//申诉状态
    private ComEmployeeVo executorEmployeeVo;//执行人对象
    /**
     * The list getters return the stored list itself, so a caller that modifies a returned list
     * changes this object's contents.
     */
    private List<RangeEmployeeVo> rangVos;//发布范围对象
    private List<UserReplyVo> replyVos;//回复对象集合
    private List<UserLikeVo> likeVos;//点赞对象集合
    private UserAppealApproveVo approveVo;//审批对象
    /**
     * A primitive int, so an appeal that never had this value set reads as 0 rather than null.
     */
    private int isLike;

    private String tId;

    public String getAppealTime() {
        return appealTime;
    }

    public void setAppealTime(String appealTime) {
        this.appealTime = appealTime;
    }

    public String getAppealMan() {
        return appealMan;
    }

    public void setAppealMan(String appealMan) {
        this.appealMan = appealMan;
    }

    public String getAppealContent() {
        return appealContent;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getAppealTitle() {
        return appealTitle;
    }

    public void setAppealTitle(String appealTitle) {
        this.appealTitle = appealTitle;
    }

    public ComEmployeeVo getComEmployeeVo() {
        return comEmployeeVo;
    }

    public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
        this.comEmployeeVo = comEmployeeVo;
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

    public String getAppealApproveMan() {
        return appealApproveMan;
    }

    public void setAppealApproveMan(String appealApproveMan) {
        this.appealApproveMan = appealApproveMan;
    }

    public List<RangeEmployeeVo> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<RangeEmployeeVo> rangVos) {
        this.rangVos = rangVos;
    }

    public List<UserReplyVo> getReplyVos() {
        return replyVos;
    }

    public void setReplyVos(List<UserReplyVo> replyVos) {
        this.replyVos = replyVos;
    }

    public List<UserLikeVo> getLikeVos() {
        return likeVos;
    }

    public void setLikeVos(List<UserLikeVo> likeVos) {
        this.likeVos = likeVos;
    }

    public ComEmployeeVo getExecutorEmployeeVo() {
        return executorEmployeeVo;
    }

    public void setExecutorEmployeeVo(ComEmployeeVo executorEmployeeVo) {
        this.executorEmployeeVo = executorEmployeeVo;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserAppealApproveVo getApproveVo() {
        return approveVo;
    }

    public void setApproveVo(UserAppealApproveVo approveVo) {
        this.approveVo = approveVo;
    }
}
