/*
 * Group-notice request of five String fields, each null until set and unchecked here.
 */
package com.pelvinia.dining_master.model;

public class SendGroupNoticeRequestEntity {
	private String content;
	private String employeeCount;
	/**
	 * sendRange is a single String; no list type or separator is enforced here.
	 */
	private String sendRange;
	private String title;
	/**
	 * yesOrNo is a free String, so its accepted values are not constrained by this class.
	 */
	private String yesOrNo;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getSendRange() {
		return sendRange;
	}

	public void setSendRange(String sendRange) {
		this.sendRange = sendRange;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYesOrNo() {
		return yesOrNo;
	}

	public void setYesOrNo(String yesOrNo) {
		this.yesOrNo = yesOrNo;
	}
}
