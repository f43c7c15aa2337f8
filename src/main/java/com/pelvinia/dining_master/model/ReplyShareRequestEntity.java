/*
 * Daily-share reply parameters: the same four String properties as the notice reply request, each
 * stored and returned unchanged and null by default.
 */
package com.pelvinia.dining_master.model;

/**
 * 	每日一享 回复
 * */

public class ReplyShareRequestEntity {
	private String replyText;
	private String replyEmployeeCount;
	private String replyCode;
	private String replyObjectID;

	/**
	 * The setters do no validation, so an empty replyText or a null replyObjectID is accepted as
	 * is.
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
