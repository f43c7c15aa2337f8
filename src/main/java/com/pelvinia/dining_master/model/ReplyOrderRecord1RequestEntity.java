/*
 * Carries the parameters of a reply to an operation log entry. Unlike
 * ReplyOrderRecordRequestEntity, it holds the module code and object ID as primitive ints and adds
 * a replyEmployeeCountR value.
 */
package com.pelvinia.dining_master.model;

/**
 * 当日运营记录-回复运营记录 参数
 * */
public class ReplyOrderRecord1RequestEntity {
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
	private int replyCode;
	/**
	 * 运营日志ID
	 * */
	private int replyObjectID;
	/**
	 * 附件地址
	 * */
	private String attachmentUrl;
	/**
	 * 类型
	 * */
	private String disType;
	/**
	 * 回复用户ID
	 * */
	private String replyEmployeeCountR;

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
	 * Because replyCode is an int, it reads as 0 when never set, so a missing code cannot be told
	 * apart from a real code of 0.
	 */
	public int getReplyCode() {
		return replyCode;
	}

	public void setReplyCode(int replyCode) {
		this.replyCode = replyCode;
	}

	/**
	 * replyObjectID also reads as 0 when unset, and a caller that holds the ID as a String must
	 * convert it to int before calling this setter.
	 */
	public int getReplyObjectID() {
		return replyObjectID;
	}

	public void setReplyObjectID(int replyObjectID) {
		this.replyObjectID = replyObjectID;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public String getDisType() {
		return disType;
	}

	public void setDisType(String disType) {
		this.disType = disType;
	}

	/**
	 * replyEmployeeCountR is independent of replyEmployeeCount, and nothing here ties the two
	 * values together.
	 */
	public String getReplyEmployeeCountR() {
		return replyEmployeeCountR;
	}

	public void setReplyEmployeeCountR(String replyEmployeeCountR) {
		this.replyEmployeeCountR = replyEmployeeCountR;
	}

}
