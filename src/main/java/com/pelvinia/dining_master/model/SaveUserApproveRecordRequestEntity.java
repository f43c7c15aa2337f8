/*
 * Parameters for saving an approval record: the sender's employeeCount, the send range, the
 * executor, a practise value, an attachment, the content and a numeric user ID.
 */
package com.pelvinia.dining_master.model;

public class SaveUserApproveRecordRequestEntity {

	private String employeeCount;
	private String sendRange;
	private String executor;
	private int practise;
	private String attachmentUrl;
	private String content;
	private int userId;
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

	public String getExecutor() {
		return executor;
	}

	public void setExecutor(String executor) {
		this.executor = executor;
	}

	/**
	 * practise is a primitive int, so an unset value reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	public int getPractise() {
		return practise;
	}

	public void setPractise(int practise) {
		this.practise = practise;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	/**
	 * userId is also an int that defaults to 0, while employeeCount is a separate String, and
	 * nothing here keeps the two consistent.
	 */
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	

}
