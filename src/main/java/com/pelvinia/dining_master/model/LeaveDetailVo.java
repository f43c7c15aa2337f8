/*
 * Serializable value object holding one leave record: the times, lengths and reason as Strings,
 * the people involved as nested employee objects, and reply and like lists with their counts. Each
 * field is read and written only through a plain getter and setter, with no validation and no
 * derived values, so every field, the int isLike aside, starts null until a setter fills it.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class LeaveDetailVo implements Serializable {


    private String leaveApporeMan;
    /**
     * Null until setRangVos is called; the setter keeps the caller's list reference, so later
     * changes to that list show up here.
     */
    private List<RangeEmployeeVo> rangVos;
    private LeaveEmployeeVo leaveEmployeeVo;
    private String createTime;
    private String apporeType;
    private String tId;
    private ComEmployeeVo comEmployeeVo;
    /**
     * startTime and endTime are stored as raw Strings; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String leaveRange;
    private String leaveReason;
    /**
     * leaveLength and totalLength are set independently, and nothing in this class keeps the total
     * consistent with the single length.
     */
    private String leaveLength;
    private String totalLength;
    private String requestTime;
    private String employeeAcount;
    /**
     * As an int this defaults to 0 when never set, unlike the String fields, which default to
     * null.
     */
    private int isLike;    //是否点赞了

    /**
     * The two count Strings are separate from replyVos and likeVos, and nothing here ties a count
     * to the size of its list.
     */
    private String replyNumbers;
    private String likeNumbers;
    /**
     * Both lists start null, so a caller iterating them needs a null check unless the setters have
     * been called.
     */
    private List<UserReplyVo> replyVos;
    private List<UserLikeVo> likeVos;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLeaveRange() {
        return leaveRange;
    }

    public void setLeaveRange(String leaveRange) {
        this.leaveRange = leaveRange;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getLeaveLength() {
        return leaveLength;
    }

    public void setLeaveLength(String leaveLength) {
        this.leaveLength = leaveLength;
    }

    public String getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(String totalLength) {
        this.totalLength = totalLength;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public ComEmployeeVo getComEmployeeVo() {
        return comEmployeeVo;
    }

    public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
        this.comEmployeeVo = comEmployeeVo;
    }

    public String getEmployeeAcount() {
        return employeeAcount;
    }

    public void setEmployeeAcount(String employeeAcount) {
        this.employeeAcount = employeeAcount;
    }

    public String getLeaveApporeMan() {
        return leaveApporeMan;
    }

    public void setLeaveApporeMan(String leaveApporeMan) {
        this.leaveApporeMan = leaveApporeMan;
    }

    public List<RangeEmployeeVo> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<RangeEmployeeVo> rangVos) {
        this.rangVos = rangVos;
    }

    public LeaveEmployeeVo getLeaveEmployeeVo() {
        return leaveEmployeeVo;
    }

    public void setLeaveEmployeeVo(LeaveEmployeeVo leaveEmployeeVo) {
        this.leaveEmployeeVo = leaveEmployeeVo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApporeType() {
        return apporeType;
    }

    public void setApporeType(String apporeType) {
        this.apporeType = apporeType;
    }

    /**
     * The accessor names gettId and settId keep the lowercase t of the field name tId.
     */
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

    public String getReplyNumbers() {
        return replyNumbers;
    }

    public void setReplyNumbers(String replyNumbers) {
        this.replyNumbers = replyNumbers;
    }

    public String getLikeNumbers() {
        return likeNumbers;
    }

    public void setLikeNumbers(String likeNumbers) {
        this.likeNumbers = likeNumbers;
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
}
