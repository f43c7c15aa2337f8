/*
 * Holds one shared post as a serializable bean: content, the range of recipients, attachments,
 * times, an id, the poster, and like and reply figures. All members are plain getters and setters,
 * and every field, the id and counts included, is a String or reference that stays null until set.
 * No serialVersionUID is declared, so the JVM derives one from the class structure and any field
 * change alters it.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: UserShareVo
 * @Description:分享vo
 */
public class UserShareVo implements Serializable {
	//内容
	private String content;
	//范围列表
	private List<Object> rangVos;
	//附件列表
	private List<UserUrlVo> userUrlVos;
	//创建时间
	private String createTime;
	//唯一标识
	private String tId;
	//在意的事
	private String practise;
	//发送时间
	private String sendTime;
	//员工统计
	private String employeeCount;
	//员工vo
	private ComEmployeeVo comEmployeeVo;
	/**
	 * isLike, replyNumbers and likeNumbers are Strings here, so comparing or incrementing them
	 * needs parsing, and a null or non-numeric value makes Integer.parseInt throw.
	 */
	private String isLike;
	private String replyNumbers;
	private String likeNumbers;




	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * rangVos is a List of Object, so its elements carry no type, and callers must check or cast
	 * each one before use.
	 */
	public List<Object> getRangVos() {
		return rangVos;
	}

	public void setRangVos(List<Object> rangVos) {
		this.rangVos = rangVos;
	}

	public List<UserUrlVo> getUserUrlVos() {
		return userUrlVos;
	}

	public void setUserUrlVos(List<UserUrlVo> userUrlVos) {
		this.userUrlVos = userUrlVos;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}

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

	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public String getReplyNumbers() {
		return replyNumbers;
	}

	public void setReplyNumbers(String replyNumbers) {
		this.replyNumbers = replyNumbers;
	}

	public String getLikeNumbers() {
		return likeNumbers;
	}

	public void setLikeNumbers(String likeNumbers) {
		this.likeNumbers = likeNumbers;
	}









}
