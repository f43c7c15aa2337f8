/*
 * Mutable, serializable holder for one monthly plan entry: text fields for the plan, counters kept
 * as Strings, a liked flag, and lists of range, reply, like and comment objects. Lists start null,
 * and getters return the stored list itself, so a caller adding to getReplyVos() changes this
 * instance. Nothing ties the counters to the lists, so whoever fills the object must keep
 * likeNumbers and replyNumbers in step with likeVos and replyVos.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class MonthPlanDetailVo implements Serializable {
	private String employeeCount;
	private String tId;
	/**
	 * Serialization writes these lists and the nested commentEmp and planEmp. It succeeds only if
	 * each list and each of its elements is serializable.
	 */
	private List<RangeEmployeeVo> rangVos;// 点对点消息发送的范围
	private List<UserReplyVo> replyVos;// 回复消息
	private List<UserLikeVo> likeVos;// 点赞消息
	private UserCommentVo commentEmp;
	private UserPlanVo planEmp;

	/**
	 * likeNumbers and replyNumbers are text, so a caller incrementing one must parse it and format
	 * it back; for example "4" becomes "5".
	 */
	private String likeNumbers;
	private String replyNumbers;
	/**
	 * An int field defaults to 0, so a new instance reads as not liked until setIsLike(1) is
	 * called. Other int values are stored without any check.
	 */
	private int isLike;// 是否点赞（1为已经点赞，0为没赞）

	private String monthly;
	private String nextMonthly;
	private String practise;

	private String monthPlanTime;// 月计划时间
	private String commentMan;
	private String monthExperience;
	/**
	 * Holds a list of comments alongside the single commentEmp above; the two are set separately,
	 * and nothing keeps one inside the other.
	 */
	private List<UserCommentVo> userCommentVos;

	public String getPractise() {
		return practise;
	}

	public void setPractise(String practise) {
		this.practise = practise;
	}

	public String getNextMonthly() {
		return nextMonthly;
	}

	public void setNextMonthly(String nextMonthly) {
		this.nextMonthly = nextMonthly;
	}

	public String getMonthly() {
		return monthly;
	}

	public void setMonthly(String monthly) {
		this.monthly = monthly;
	}

	public String getMonthPlanTime() {
		return monthPlanTime;
	}

	public void setMonthPlanTime(String monthPlanTime) {
		this.monthPlanTime = monthPlanTime;
	}

	public String getCommentMan() {
		return commentMan;
	}

	public void setCommentMan(String commentMan) {
		this.commentMan = commentMan;
	}

	public String getMonthExperience() {
		return monthExperience;
	}

	public void setMonthExperience(String monthExperience) {
		this.monthExperience = monthExperience;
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

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public List<UserCommentVo> getUserCommentVos() {
		return userCommentVos;
	}

	public void setUserCommentVos(List<UserCommentVo> userCommentVos) {
		this.userCommentVos = userCommentVos;
	}
}
