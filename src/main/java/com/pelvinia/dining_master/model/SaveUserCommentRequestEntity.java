/*
 * Parameters for saving a comment: the target objectID, commentStart, content, commentType, an
 * attachment, and three user-related Strings (employeeCount, employeeCountL and userId).
 */
package com.pelvinia.dining_master.model;

public class SaveUserCommentRequestEntity {
	private String objectID;
	private String commentStart;
	private String content;
	private String  employeeCount;
	private String commentType;
	private String employeeCountL;
	private String attachmentUrl;
	private String userId;

	public String getObjectID() {
		return objectID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * commentStart is kept as a String with no range check, so any numeric or rating meaning
	 * depends on the code that reads it.
	 */
	public String getCommentStart() {
		return commentStart;
	}

	public void setCommentStart(String commentStart) {
		this.commentStart = commentStart;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getEmployeeCountL() {
		return employeeCountL;
	}

	public void setEmployeeCountL(String employeeCountL) {
		this.employeeCountL = employeeCountL;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	/**
	 * userId is a String here but an int in SaveUserApproveRecordRequestEntity, so moving a value
	 * between the two needs a conversion.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
