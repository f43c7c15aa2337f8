/*
 * Carries one daily work-log entry together with what a view of it needs. That covers its text
 * sections, the author and reviewer as ComEmployeeVo objects, like and reply counts, review
 * comments, likers, image URL entries and a range list. The class has only getter/setter pairs and
 * no logic, so callers fill related values independently. Nothing ties likeNumbers to the size of
 * userLikeVos, or replyNumbers to any list.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserDailyRecordVo implements Serializable {
	/**
	 * Fixed at 1L, so the serialization version does not move when fields change. Java then reads
	 * older streams with added or missing fields, leaving missing ones at their defaults, but a
	 * field whose type changes fails to read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 日志ID
	 */
	private String tId;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 执行事件
	 */
	private String eventContent;
	/**
	 * 接单内容
	 */
	private String orderContent;
	/**
	 * 求助内容
	 */
	private String receipt;
	/**
	 * 心得内容
	 */
	private String practise;
	/**
	 * 回复内容
	 */
	private String reply;
	/**
	 * 范围
	 */
	private String range;
	/**
	 * 审核人
	 */
	private String commentEmployee;
	/**
	 * 人数
	 */
	private String employeeCount;
	/**
	 * 员工信息
	 */
	private ComEmployeeVo comEmployeeVo;
	/**
	 * 审核人信息
	 */
	private ComEmployeeVo commentEmployeeVo;
	/**
	 * 点赞数
	 */
	private int likeNumbers;
	/**
	 * 回复数
	 */
	private int replyNumbers;
	/**
	 * 审核意见
	 */
	private List<UserCommentVo>userCommentVos;
	/**
	 * 审核意见
	 */
	private UserCommentVo userCommentVo;
	/**
	 * 点赞的人
	 */
	private List<UserLikeVo>userLikeVos; 
	/**
	 * 图片路径
	 */
	private List<UserUrlVo>userUrlVos;
	/**
	 * 点赞事件
	 */
	private int isLike;
	/**
	 * 点评是否通过  -1 进行中  0 未通过  1 通过
	 */
	private String comentStart="-1";
	private String dailyRecord;
	private String logDateTime;
	private String attachmentUrl;
	private String disType;
	
	
	
	/**
	 * getRangVos and setRangVos come before the rangVos field they use; Java resolves fields
	 * regardless of declaration order, so the placement has no effect.
	 */
	public List<RangeEmployeeVo> getRangVos() {
		return rangVos;
	}
	public void setRangVos(List<RangeEmployeeVo> rangVos) {
		this.rangVos = rangVos;
	}
	private List<RangeEmployeeVo>rangVos;
	public List<UserUrlVo> getUserUrlVos() {
		return userUrlVos;
	}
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
	/**
	 * comentStart starts at "-1", so a freshly built record reports the in-progress state until
	 * this setter changes it. Its field comment lists "-1", "0" and "1". The values are strings,
	 * so callers must pass and compare text rather than ints.
	 */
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
	/**
	 * tId is a String in this class, while the advice and KPI classes use int and the left and
	 * lost classes use Integer, so IDs need conversion when moved between them.
	 */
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
	/**
	 * commentEmployee, a plain string, sits alongside commentEmployeeVo, an object; setting one
	 * does not set the other, so both must be filled if both are read.
	 */
	public String getCommentEmployee() {
		return commentEmployee;
	}
	public void setCommentEmployee(String commentEmployee) {
		this.commentEmployee = commentEmployee;
	}
	public ComEmployeeVo getCommentEmployeeVo() {
		return commentEmployeeVo;
	}
	public void setCommentEmployeeVo(ComEmployeeVo commentEmployeeVo) {
		this.commentEmployeeVo = commentEmployeeVo;
	}
	public List<UserCommentVo> getUserCommentVos() {
		return userCommentVos;
	}
	public void setUserCommentVos(List<UserCommentVo> userCommentVos) {
		this.userCommentVos = userCommentVos;
	}
	public List<UserLikeVo> getUserLikeVos() {
		return userLikeVos;
	}
	public void setUserLikeVos(List<UserLikeVo> userLikeVos) {
		this.userLikeVos = userLikeVos;
	}
	/**
	 * isLike is a primitive int and reads 0 when never set.
	 */
	public int getIsLike() {
		return isLike;
	}
	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}
	public String getDisType() {
		return disType;
	}
	public void setDisType(String disType) {
		this.disType = disType;
	}
	/**
	 * The single userCommentVo is independent of the userCommentVos list; neither is derived from
	 * or kept in step with the other.
	 */
	public UserCommentVo getUserCommentVo() {
		return userCommentVo;
	}
	public void setUserCommentVo(UserCommentVo userCommentVo) {
		this.userCommentVo = userCommentVo;
	}
	/**
	 * Static, so it returns the constant without an instance and is not one of the record's
	 * per-instance properties.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
