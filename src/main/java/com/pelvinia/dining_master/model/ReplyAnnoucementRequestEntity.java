/*
 * Holds the parameters of a reply to an announcement as six mutable String properties. Each has a
 * plain getter and setter with no validation, so every field stays null until a caller sets it.
 */
package com.pelvinia.dining_master.model;

/**
 * 	通告-回复通告 参数
 * */
public class ReplyAnnoucementRequestEntity {
	/**
	 * 回复内容
	 * */
	private String replyText;
	/**
	 * 用户ID
	 * */
	private String replyEmployeeCount;
	/**
	 * 模块码
	 * */
	private String replyCode;
	/**
	 * 通告ID
	 * */
	private String replyObjectID;
	/**
	 * 附件地址
	 * */
	private String attachmentUrl;
	/**
	 * 被回用户ID
	 * */
	private String replyEmployeeCountR;

	/**
	 * The accessors store and return the caller's values unchanged. Null or empty reply text is
	 * accepted, and this class checks neither content nor IDs.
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

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public String getReplyEmployeeCountR() {
		return replyEmployeeCountR;
	}

	public void setReplyEmployeeCountR(String replyEmployeeCountR) {
		this.replyEmployeeCountR = replyEmployeeCountR;
	}

}
