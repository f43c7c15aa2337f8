/*
 * Holds one reply or comment as a serializable bean: its content and text, the employees on each
 * side, counts, time, type and code, the id of the object replied to, an attachment, user URL
 * entries and the ranked object's content. All members are plain getters and setters with no
 * checks, so fields stay null until set, and callers decide which fields a given reply type fills.
 * The list setter stores the caller's list reference.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: UserReplyVo
 * @Description:回复vo(公告2，发现8.九宫格，排行榜)
 */
public class UserReplyVo implements Serializable{

	/**
	 * Kept at 1 so a serialized reply stays readable across compatible class changes;
	 * getSerialversionuid returns it.
	 */
	private static final long serialVersionUID = 1L;
	//回复内容
	private String content;
	//评论人
	private ComEmployeeVo commentEmp;
	//被评论人
	private ComEmployeeVo commentREmp;
    //评论人数
	private String replyEmployeeCount;
    //回复时间
	private String replyTime;
    //回复文本
	private String replyText;
    //回复类型
	private Integer replyType;
    //回复编码
	private Integer replyCode;
    //点赞数量
	private Integer likeNumbers;
    //回复数量
	private Integer replyNumbers;
    //是否点赞
	private String isLike;
    //回复人
	private ComEmployeeVo replyComEmployeeVo;
    //回复人
	private ComEmployeeVo replyComEmployeeRVo;
    //唯一标识
	private Integer tId;
    //growing：trainStudent studentID；report reportID；
	private Integer replyObjectID;
    //创建时间
	private String createTime;
    //附件地址
	private String attachmentUrl;
    //用户URL
	private List<UserUrlVo>userUrlVos;
    //对象内容（排行榜点赞和评论）
	private String objectContent;

	public String getObjectContent() {
		return objectContent;
	}

	public void setObjectContent(String objectContent) {
		this.objectContent = objectContent;
	}

	public List<UserUrlVo> getUserUrlVos() {
		return userUrlVos;
	}

	public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
		this.userUrlVos = userUrlVos;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	/**
	 * The getter returns whichever id was stored; nothing here records which kind of object the id
	 * points to, so a caller must know that from the reply's context.
	 */
	public Integer getReplyObjectID() {
		return this.replyObjectID;
	}

	public void setReplyObjectID(Integer replyObjectID) {
		this.replyObjectID = replyObjectID;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer gettId() {
		return tId;
	}

	public void settId(Integer tId) {
		this.tId = tId;
	}

	public Integer getReplyCode() {
		return this.replyCode;
	}

	public void setReplyCode(Integer replyCode) {
		this.replyCode = replyCode;
	}

	public Integer getReplyType() {
		return this.replyType;
	}

	public void setReplyType(Integer replyType) {
		this.replyType = replyType;
	}

	public String getReplyText() {
		return this.replyText;
	}

	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}

	public String getReplyTime() {
		return this.replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * replyEmployeeCount is a String, unlike the Integer likeNumbers and replyNumbers, so it must
	 * be parsed before arithmetic and may hold non-numeric text.
	 */
	public String getReplyEmployeeCount() {
		return this.replyEmployeeCount;
	}

	public void setReplyEmployeeCount(String replyEmployeeCount) {
		this.replyEmployeeCount = replyEmployeeCount;
	}

	public ComEmployeeVo getReplyComEmployeeVo() {
		return this.replyComEmployeeVo;
	}

	public void setReplyComEmployeeVo(ComEmployeeVo replyComEmployeeVo) {
		this.replyComEmployeeVo = replyComEmployeeVo;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ComEmployeeVo getCommentEmp() {
		return commentEmp;
	}

	public void setCommentEmp(ComEmployeeVo commentEmp) {
		this.commentEmp = commentEmp;
	}

	public ComEmployeeVo getCommentREmp() {
		return commentREmp;
	}

	public void setCommentREmp(ComEmployeeVo commentREmp) {
		this.commentREmp = commentREmp;
	}

	public Integer getLikeNumbers() {
		return likeNumbers;
	}

	public void setLikeNumbers(Integer likeNumbers) {
		this.likeNumbers = likeNumbers;
	}

	public Integer getReplyNumbers() {
		return replyNumbers;
	}

	public void setReplyNumbers(Integer replyNumbers) {
		this.replyNumbers = replyNumbers;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * isLike is a String in this class but an Integer in UserRepairVo, so a flag copied between
	 * the two needs an explicit conversion.
	 */
	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	/**
	 * The R variant sits beside replyComEmployeeVo with the same type; the two are independent
	 * fields, and setting one never changes the other.
	 */
	public ComEmployeeVo getReplyComEmployeeRVo() {
		return replyComEmployeeRVo;
	}

	public void setReplyComEmployeeRVo(ComEmployeeVo replyComEmployeeRVo) {
		this.replyComEmployeeRVo = replyComEmployeeRVo;
	}
}
