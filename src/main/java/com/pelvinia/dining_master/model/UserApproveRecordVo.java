/*
 * Holds one approval record as a mutable, serializable bean. It carries send and approve times,
 * content, and approveEmployeeCount and employeeCount texts. It has two ComEmployeeVo fields,
 * comEmployeeVo and approveEmployeeVo, plus approveType, disType, practise and two otherContent
 * texts. It also has like and reply counters, an isLike value, and lists of range employees, url
 * entries, replies and likes. Every accessor only stores or returns its field.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserApproveRecordVo implements Serializable{

	/**
	 * Kept at 1L so serialized copies are matched by this fixed id; changing it makes existing
	 * serialized records fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String sendTime;
	private String content;
	private String approveTime;
	private String approveEmployeeCount;
	private String employeeCount;
	/**
	 * comEmployeeVo and approveEmployeeVo share a type but are separate fields, so setting one
	 * never fills the other.
	 */
	private ComEmployeeVo comEmployeeVo;
	/**
	 * The boxed counters and isLike read as null until set, and unboxing them without a check
	 * throws NullPointerException.
	 */
	private Integer likeNumbers;
	private Integer replyNumbers;
	private List<RangeEmployeeVo> rangVos;
	/**
	 * The list getters return the stored references, not copies, so changes made by callers are
	 * shared with this object.
	 */
	private List<UserUrlVo> userUrlVos;
	private List<UserReplyVo> replyVos;
	private List<UserLikeVo> likeVos;
	private Integer isLike;
	private String disType;
	private String otherContent1;
	private String otherContent2;
	/**
	 * tId is an Integer here and likewise stays null until settId is called.
	 */
	private Integer tId;
	private ComEmployeeVo approveEmployeeVo;
	private String approveType;
	private String practise;
	
	
	public String getPractise() {
		return practise;
	}
	public void setPractise(String practise) {
		this.practise = practise;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getApproveEmployeeCount() {
		return approveEmployeeCount;
	}
	public void setApproveEmployeeCount(String approveEmployeeCount) {
		this.approveEmployeeCount = approveEmployeeCount;
	}
	public String getApproveTime() {
		return approveTime;
	}
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	public String getEmployeeCount() {
		return employeeCount;
	}
	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}
	
	public ComEmployeeVo getComEmployeeVo() {
		return comEmployeeVo;
	}
	public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
		this.comEmployeeVo = comEmployeeVo;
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
	public List<RangeEmployeeVo> getRangVos() {
		return rangVos;
	}
	public void setRangVos(List<RangeEmployeeVo> rangVos) {
		this.rangVos = rangVos;
	}
	public List<UserUrlVo> getUserUrlVos() {
		return userUrlVos;
	}
	public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
		this.userUrlVos = userUrlVos;
	}
	public List<UserReplyVo> getReplyVos() {
		return replyVos;
	}
	public void setReplyVos(List<UserReplyVo> replyVos) {
		this.replyVos = replyVos;
	}
	public List<UserLikeVo> getLikeVos() {
		return likeVos;
	}
	public void setLikeVos(List<UserLikeVo> likeVos) {
		this.likeVos = likeVos;
	}
	public String getOtherContent1() {
		return otherContent1;
	}
	public void setOtherContent1(String otherContent1) {
		this.otherContent1 = otherContent1;
	}
	public Integer getIsLike() {
		return isLike;
	}
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}
	public String getDisType() {
		return disType;
	}
	public void setDisType(String disType) {
		this.disType = disType;
	}
	public String getOtherContent2() {
		return otherContent2;
	}
	public void setOtherContent2(String otherContent2) {
		this.otherContent2 = otherContent2;
	}
	public Integer gettId() {
		return tId;
	}
	public void settId(Integer tId) {
		this.tId = tId;
	}
	public String getApproveType() {
		return approveType;
	}
	public void setApproveType(String approveType) {
		this.approveType = approveType;
	}
	
	public ComEmployeeVo getApproveEmployeeVo() {
		return approveEmployeeVo;
	}
	public void setApproveEmployeeVo(ComEmployeeVo approveEmployeeVo) {
		this.approveEmployeeVo = approveEmployeeVo;
	}
	
}
