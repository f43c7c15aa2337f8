/*
 * Carries the four String parameters of a notice reply: replyText, replyEmployeeCount, replyCode
 * and replyObjectID, each null until set.
 */
package com.pelvinia.dining_master.model;

public class ReplyNoticeRequestEntity {
	private String replyText;
	private String replyEmployeeCount;
	private String replyCode;
	private String replyObjectID;

	/**
	 * Getters and setters pass values through unchanged, with no trimming, format check or null
	 * handling.
	 */
	public String getReplyText() {
		return replyText;
	}

	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}

	public String getReplyEmployeeCount() {
		return replyEmployeeCount;
	}

	public void setReplyEmployeeCount(String replyEmployeeCount) {
		this.replyEmployeeCount = replyEmployeeCount;
	}

	public String getReplyCode() {
		return replyCode;
	}

	public void setReplyCode(String replyCode) {
		this.replyCode = replyCode;
	}

	public String getReplyObjectID() {
		return replyObjectID;
	}

	public void setReplyObjectID(String replyObjectID) {
		this.replyObjectID = replyObjectID;
	}

}
