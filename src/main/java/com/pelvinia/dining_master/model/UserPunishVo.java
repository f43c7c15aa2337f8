/*
 * Represents one punishment record with its social data: the punished person, time, event, status,
 * advice, department and position names, the creator as a ComEmployeeVo, like and reply counts,
 * the liked flag, and lists of likers, replies and range entries. Unlike the task and plan value
 * objects, the counts and the flag are boxed Integers, so they read null rather than 0 when unset.
 * Unboxing them into an int then throws NullPointerException. All members are plain accessors with
 * no logic.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * 惩罚记录
 */
public class UserPunishVo implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form's version stable across recompiles as
     * long as this value is not changed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * punishMan is a plain string while the creator is a full ComEmployeeVo, and nothing fills one
     * from the other.
     */
    private String punishMan;// 被惩罚人
    private String punishTime;// 惩罚时间
    private String punishthing;// 惩罚的事件
    /**
     * punishStatus is an Integer, and no range check is made on it in this class.
     */
    private Integer punishStatus;// 惩罚状态
    private String punishAdvise;// 惩罚意见
    private String punishDeparment;//被考评人部门名称
    private String punishPosition;// 部门职务
    private ComEmployeeVo createEmployeeVo;// 惩罚人
    private Integer likeNumbers; // 评论内容点赞数量
    /**
     * likeVos holds ComEmployeeVo items directly, whereas the likeVos list in UserOrderRecordVo
     * holds UserLikeVo items.
     */
    private List<ComEmployeeVo> likeVos; // 点赞的Vo类
    private Integer replyNumbers;// 评论数量
    private Integer isLike; // 是否点过赞
    private List<UserReplyVo> replyVos; // 回复内容的Vo类
    private Integer tId; // 惩罚主键ID
    private List<RangeEmployeeVo> rangVos; // 日报范围表姐

    public String getPunishMan() {
        return punishMan;
    }

    public void setPunishMan(String punishMan) {
        this.punishMan = punishMan;
    }

    public String getPunishTime() {
        return punishTime;
    }

    public void setPunishTime(String punishTime) {
        this.punishTime = punishTime;
    }

    public String getPunishthing() {
        return punishthing;
    }

    public void setPunishthing(String punishthing) {
        this.punishthing = punishthing;
    }

    public Integer getPunishStatus() {
        return punishStatus;
    }

    public void setPunishStatus(Integer punishStatus) {
        this.punishStatus = punishStatus;
    }

    public String getPunishAdvise() {
        return punishAdvise;
    }

    public void setPunishAdvise(String punishAdvise) {
        this.punishAdvise = punishAdvise;
    }

    public ComEmployeeVo getCreateEmployeeVo() {
        return createEmployeeVo;
    }

    public void setCreateEmployeeVo(ComEmployeeVo createEmployeeVo) {
        this.createEmployeeVo = createEmployeeVo;
    }

    public Integer getLikeNumbers() {
        return likeNumbers;
    }

    public void setLikeNumbers(Integer likeNumbers) {
        this.likeNumbers = likeNumbers;
    }

    public Integer getReplyNumbers() {
        return replyNumbers;
    }

    public void setReplyNumbers(Integer replyNumbers) {
        this.replyNumbers = replyNumbers;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public String getPunishDeparment() {
        return punishDeparment;
    }

    public void setPunishDeparment(String punishDeparment) {
        this.punishDeparment = punishDeparment;
    }

    public String getPunishPosition() {
        return punishPosition;
    }

    public void setPunishPosition(String punishPosition) {
        this.punishPosition = punishPosition;
    }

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

    public List<ComEmployeeVo> getLikeVos() {
        return likeVos;
    }

    public void setLikeVos(List<ComEmployeeVo> likeVos) {
        this.likeVos = likeVos;
    }

    public Integer gettId() {
        return tId;
    }

    public void settId(Integer tId) {
        this.tId = tId;
    }

    /**
     * This static accessor reads the class constant, not any per-object state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
