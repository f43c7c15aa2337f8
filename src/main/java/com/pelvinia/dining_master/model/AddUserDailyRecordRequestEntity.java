/*
 * Request body for adding a daily record: text, attachment path, visibility range, comment, count
 * and an int type flag, each with an unchecked getter and setter.
 */
package com.pelvinia.dining_master.model;

public class AddUserDailyRecordRequestEntity{
	/** 底部图片路径 */
	private String attachmentUrl;
	/** 内容 */
	private String dailyRecord;
	
	/** 查看 范围  员工 ,1; 经理 ,0  */
	private String range;
	
	/** 对员工的评论与表扬（必填） */
	private String commentEmployee;
	
	/** 程度 不能超过3个字符 */
	private String employeeCount;
	
	/** 类型 1精彩  0实践*/
	private int practise;

	/**
	 * The setter does not check the three-character limit noted on the field.
	 */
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

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	/**
	 * practise is a primitive int, so an unset value reads as 0, which the field comment lists as
	 * 实践.
	 */
	public int getPractise() {
		return practise;
	}

	public void setPractise(int practise) {
		this.practise = practise;
	}

	public String getCommentEmployee() {
		return commentEmployee;
	}

	public void setCommentEmployee(String commentEmployee) {
		this.commentEmployee = commentEmployee;
	}

}
