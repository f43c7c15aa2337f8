/*
 * Serializable data holder for one record shown in a feed. It holds author details, content,
 * images, like and reply counts, executor and deadline, review replies, the first comment and
 * status flags. Accessors store and return values without checks. Lists and nested objects are
 * held by reference, so changing a list returned by a getter also changes this object.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes when fields change; nested field
 * types must also be Serializable for Java serialization of this object to succeed.
 */
@SuppressWarnings("serial")
public class AllTempVo implements Serializable {

	/**
	 *员工id
	 */
	private String tId;
	/**
	 *经理评分 1,2,3,4,5
	 */
	private Integer practise;
	/**
	 *创建时间
	 */
	private String createTime;
	/**
	 *员工人数
	 */
	private String employeeCount;
	/**
	 *员工姓名
	 */
	private String employeeName;
	/**
	 *员工头像路径
	 */
	private String employeeUrl;
	/**
	 *选定查看范围中的id
	 */
	private List<Object> rangVos;
	/**
	 * 点赞数
	 */
	private int likeNumbers;
	/**
	 * 回复数
	 */
	private int replyNumbers;
	/**
	 * 执行人信息 （执行人id为null则不显示执行人相关信息栏）
	 */
	private ComEmployeeVo executor;
	/**
	 * 执行截止时间（执行人信息为空则不显示）
	 */
	private String finishTime;
	/**
	 * 这是点赞的标识 1:点赞 0:未点赞
	 */
	private int islike;
	/**
	 * 图片路径集合
	 */
	private List<UserUrlVo> userUrlVos;
	
	/**
	 * 内容
	 */
	private String content;
	
	/**
	 * 附件
	 */
	private String attachmentUrl;
	
	/**
	 * 待处理 2、已处理 1 
	 */
	private String status;
	
	/**
	 * 类型 1精彩  0实践
	 */
	private Integer type;
	
	/**
	 * 审核后的下一步工作
	 */
	private String nextContent;
	
	/**
	 * 工作心得
	 */
	private String experience;
	
	/**
	 * 审核内容
	 */
	private List<UserReplyVo> replyVos;
	
	/**
	 * 评论第一个
	 */
	private UserCommentVo commentVo;
	
	/**
	 * 是否回执过报告  1 有  0 无
	 */
	private String receipt;
	

	/**
	 * Returns the boxed Integer, which is null when unset; unboxing it to int then throws
	 * NullPointerException.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	/**
	 * status and receipt are strings, so compare them with equals against "2"/"1" and "1"/"0", not
	 * as numbers.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}

	/**
	 * Also boxed, so a missing score stays null rather than 0, unlike the int counters.
	 */
	public Integer getPractise() {
		return practise;
	}

	public void setPractise(Integer practise) {
		this.practise = practise;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeUrl() {
		return employeeUrl;
	}

	public void setEmployeeUrl(String employeeUrl) {
		this.employeeUrl = employeeUrl;
	}

	/**
	 * Elements are typed only as Object, so callers must cast each one to the type they expect.
	 */
	public List<Object> getRangVos() {
		return rangVos;
	}

	public void setRangVos(List<Object> rangVos) {
		this.rangVos = rangVos;
	}

	public List<UserUrlVo> getUserUrlVos() {
		return userUrlVos;
	}

	public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
		this.userUrlVos = userUrlVos;
	}

	/**
	 * Returns null when never set, so iterate only after a null check.
	 */
	public List<UserReplyVo> getReplyVos() {
		return replyVos;
	}

	public void setReplyVos(List<UserReplyVo> replyVos) {
		this.replyVos = replyVos;
	}

	public ComEmployeeVo getExecutor() {
		return executor;
	}

	public void setExecutor(ComEmployeeVo executor) {
		this.executor = executor;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getNextContent() {
		return nextContent;
	}

	public void setNextContent(String nextContent) {
		this.nextContent = nextContent;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	/**
	 * Primitive int, so an absent count reads as 0.
	 */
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

	/**
	 * Also a primitive int; an unset value reads as 0, which the field comment defines as not
	 * liked.
	 */
	public int getIslike() {
		return islike;
	}

	public void setIslike(int islike) {
		this.islike = islike;
	}

	public UserCommentVo getCommentVo() {
		return commentVo;
	}

	public void setCommentVo(UserCommentVo commentVo) {
		this.commentVo = commentVo;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}
}
