/*
 * Bundles the full detail of one week plan as a Serializable bean. It holds the plan side as a
 * UserPlanVo and the reviewer side as a UserCommentVo, week text, counters, review text and lists
 * of range entries, replies and likes. It has no behaviour beyond getters and setters that store
 * and return values as given.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class WeekPlanDetailVo implements Serializable {
    private UserPlanVo planEmp; //每周规划
    private UserCommentVo commentEmp; //点评的人
    private String weekly;    //周
    private String nextWeekly; //下周计划
    private String weekExperience; //周经验
    private String employeeCount; //阅读多少位同事
    /**
     * isLike is a primitive int, so an instance whose setIsLike was never called reports 0.
     */
    private int isLike;//是否点赞
    private String weekPlanTime; //周规划时间
    /**
     * Both counts are Strings here, while UserWeekPlanVo keeps them as int. Copying between the
     * two needs String.valueOf one way and Integer.parseInt the other, and parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String likeNumbers;    //点赞数目
    private String replyNumbers;   //评论数目
    private List<RangeEmployeeVo> rangVos;      //阅读范围
    //点赞点评对象
    private String practise;       //点评的语句
    private String commentMan;     //点评的人id
    private List<UserReplyVo> replyVos; //回复者
    /**
     * The likes here are UserLikeVo elements, whereas UserkitchenCheckVo keeps its likes as
     * ComEmployeeVo elements. Each list is shared with whoever set it, not copied.
     */
    private List<UserLikeVo> likeVos; //点赞人员
    /**
     * tId is a String here, while UserkitchenCheckVo keeps it as an Integer.
     */
    private String   tId;           //评论的id号

    public String getWeekExperience() {
        return weekExperience;
    }

    public void setWeekExperience(String weekExperience) {
        this.weekExperience = weekExperience;
    }

    public UserCommentVo getCommentEmp() {
        return commentEmp;
    }

    public void setCommentEmp(UserCommentVo commentEmp) {
        this.commentEmp = commentEmp;
    }

    public UserPlanVo getPlanEmp() {
        return planEmp;
    }

    public void setPlanEmp(UserPlanVo planEmp) {
        this.planEmp = planEmp;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getNextWeekly() {
        return nextWeekly;
    }

    public void setNextWeekly(String nextWeekly) {
        this.nextWeekly = nextWeekly;
    }

    public String getWeekly() {
        return weekly;
    }

    public void setWeekly(String weekly) {
        this.weekly = weekly;
    }

    public String getWeekPlanTime() {
        return weekPlanTime;
    }

    public void setWeekPlanTime(String weekPlanTime) {
        this.weekPlanTime = weekPlanTime;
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

    public String getCommentMan() {
        return commentMan;
    }

    public void setCommentMan(String commentMan) {
        this.commentMan = commentMan;
    }


    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
