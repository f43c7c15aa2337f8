/*
 * Holds one shared post for display, with its text, send time and like and reply counts as
 * strings. It also holds the lists of replies, URLs, range employees and likes, the posting
 * employee, and a like flag. It implements Serializable, so the referenced element types and
 * ComEmployeeVo must also be serializable for Java serialization to succeed. The counts and the
 * lists are set independently, and nothing keeps them in step.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class ShareDetailVo  implements Serializable {
    private String content;
    private String sendTime;
    /**
     * Counts are strings, so a setter taking e.g. "3" stores the text, and the value is not
     * compared with likeVos or replyVos.
     */
    private String likeNumbers;
    private String replyNumbers;
    private String tId;
    private String employeeCount;
    private String practise;
    /**
     * Setters keep the caller's list reference and getters hand back that same list, so a change
     * made through either is seen by both sides; a list is null until set.
     */
    private List<UserReplyVo> replyVos;
    private List<UserUrlVo> userUrlVos;
    private List<RangeEmployeeVo> rangVos;
    /**
     * The posting employee as an object, null until set; it is separate from the employeeCount
     * string and is not filled from it.
     */
    private ComEmployeeVo comEmployeeVo;
    /**
     * An int flag starting at 0; any meaning of other values is given by whoever sets it.
     */
    private int isLike;
    private List<UserLikeVo> likeVos;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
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

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getPractise() {
        return practise;
    }

    public void setPractise(String practise) {
        this.practise = practise;
    }

    public List<UserReplyVo> getReplyVos() {
        return replyVos;
    }

    public void setReplyVos(List<UserReplyVo> replyVos) {
        this.replyVos = replyVos;
    }

    public List<UserUrlVo> getUserUrlVos() {
        return userUrlVos;
    }

    public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
        this.userUrlVos = userUrlVos;
    }

    public List<RangeEmployeeVo> getRangVos() {
        return rangVos;
    }

    public void setRangVos(List<RangeEmployeeVo> rangVos) {
        this.rangVos = rangVos;
    }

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
