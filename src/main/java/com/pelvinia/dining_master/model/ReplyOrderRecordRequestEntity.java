/*
 * String-only variant of the operation-log reply parameters, with six properties that are each
 * null until set and not checked in the accessors.
 */
package com.pelvinia.dining_master.model;

/**
 * 当日运营记录-回复运营记录 参数
 * */
public class ReplyOrderRecordRequestEntity {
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
	 * 运营日志ID
	 * */
	private String replyObjectID;
	/**
	 * 附件地址
	 * */
	private String attachmentUrl;
	/**
	 * 类型
	 * */
	private String disType;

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

	/**
	 * replyCode and replyObjectID are Strings here, so an unset value reads as null rather than 0,
	 * and this class does no numeric parsing.
	 */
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

	/**
	 * disType is passed through as free text, with no set of allowed values enforced.
	 */
	public String getDisType() {
		return disType;
	}

	public void setDisType(String disType) {
		this.disType = disType;
	}

}
