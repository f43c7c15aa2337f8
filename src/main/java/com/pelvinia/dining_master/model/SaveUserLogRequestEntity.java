/*
 * Parameters for saving a daily log entry: the log text, an attachment, a range, a practise value,
 * the commentEmployee recipient and employeeCount.
 */
package com.pelvinia.dining_master.model;

public class SaveUserLogRequestEntity {
	
	private String employeeCount;//	用户ID
	private String dailyRecord;//	日志内容
	private String attachmentUrl;//	附件地址
	private String range;//	范围
	private Integer practise;//	实训
	private String  commentEmployee;//	传送用户

	public String getEmployeeCount() {
		return employeeCount;
	}
	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}
	public String getDailyRecord() {
		return dailyRecord;
	}
	public void setDailyRecord(String dailyRecord) {
		this.dailyRecord = dailyRecord;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}
	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}
	/**
	 * The range property maps to getRange and setRange, and its content is free text with no
	 * format check.
	 */
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	/**
	 * practise is a boxed Integer, so it is null when not supplied, unlike the primitive int
	 * practise in SaveUserApproveRecordRequestEntity, which defaults to 0.
	 */
	public Integer getPractise() {
		return practise;
	}
	public void setPractise(Integer practise) {
		this.practise = practise;
	}
	public String getCommentEmployee() {
		return commentEmployee;
	}
	public void setCommentEmployee(String commentEmployee) {
		this.commentEmployee = commentEmployee;
	}
	
}
