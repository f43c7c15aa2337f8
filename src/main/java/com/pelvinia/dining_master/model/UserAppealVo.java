/*
 * Holds one appeal as a mutable, serializable bean. It carries title, content and time, appealMan
 * and appealApproveMan texts, a departmentId, a ComEmployeeVo and an ExecutorEmployeeVo. It also
 * has lists of replies, range entries and likes. Each accessor stores or returns its field
 * unchanged. Like and reply counts are kept as String, so callers must parse them before doing
 * arithmetic, and a null or non-numeric value passes through as is.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, the serialization id is computed from the class members, so
 * changing them breaks reading previously serialized copies.
 */
public class UserAppealVo implements Serializable {
    private String tId;
    private String appealTime;
    private String appealMan;
    private String appealContent;
    private String departmentId;
    private String appealTitle;
    private ComEmployeeVo comEmployeeVo;
    private String likeNumbers;
    private String replyNumbers;
    private List<UserReplyVo> replyVos;
    /**
     * rangVos is typed List<Object>, so nothing restricts its element type; readers must check or
     * cast each element themselves.
     */
    private List<Object> rangVos;
    private List<UserLikeVo> likeVos;
    private ExecutorEmployeeVo executorEmployeeVo;
    private String appealApproveMan;

    /**
     * The list getters return the stored lists, so a caller that modifies one also modifies this
     * object.
     */
    public List<Object> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<Object> rangVos) {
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

    /**
     * tId is held as a String, so ids are compared and stored as text, not as numbers.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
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

    public ExecutorEmployeeVo getExecutorEmployeeVo() {
        return executorEmployeeVo;
    }

    public void setExecutorEmployeeVo(ExecutorEmployeeVo executorEmployeeVo) {
        this.executorEmployeeVo = executorEmployeeVo;
    }

    public String getAppealApproveMan() {
        return appealApproveMan;
    }

    public void setAppealApproveMan(String appealApproveMan) {
        this.appealApproveMan = appealApproveMan;
    }
}
