/*
 * Holds one lost-item report: lostMan, lostTime, customName, lastHave, the item description,
 * possibility and alarm time. It also carries the reporting employee, like and reply counts, like
 * state, and lists of replies, range employees and likers. The class is serializable with a fixed
 * version and has only plain accessors. The counts are not derived from the lists, so callers keep
 * them consistent themselves.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserLostVo implements Serializable {
	/**
	 * Fixed at 1L, so the stream version does not shift as fields are added; a field whose type
	 * changes still fails to read.
	 */
	private static final long serialVersionUID = 1L;
	private String lostMan;
	private String lostTime;
	private String customName;
	private String lastHave;
	private String thingsContent;
	private String possibility;
	private String alarmTime;
	private ComEmployeeVo comEmployeeVo;
	/**
	 * likeNumbers, replyNumbers and isLike are Integer wrappers that stay null until set. Unboxing
	 * one into an int without a null check throws NullPointerException.
	 */
	private Integer likeNumbers;
	private Integer replyNumbers;
	private Integer isLike;
	private List<UserReplyVo>replyVos;
	private List<RangeEmployeeVo>rangVos;
	private List<ComEmployeeVo>likeVos;
	/**
	 * tId is an Integer here, while other classes use int or String, so moving an ID between them
	 * needs conversion and a null check.
	 */
	private Integer tId;
	public String getLostMan() {
		return lostMan;
	}
	public void setLostMan(String lostMan) {
		this.lostMan = lostMan;
	}
	public String getLostTime() {
		return lostTime;
	}
	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	public String getLastHave() {
		return lastHave;
	}
	public void setLastHave(String lastHave) {
		this.lastHave = lastHave;
	}
	public String getThingsContent() {
		return thingsContent;
	}
	public void setThingsContent(String thingsContent) {
		this.thingsContent = thingsContent;
	}
	public String getPossibility() {
		return possibility;
	}
	public void setPossibility(String possibility) {
		this.possibility = possibility;
	}
	public String getAlarmTime() {
		return alarmTime;
	}
	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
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
	public Integer getIsLike() {
		return isLike;
	}
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}
	public List<UserReplyVo> getReplyVos() {
		return replyVos;
	}
	public void setReplyVos(List<UserReplyVo> replyVos) {
		this.replyVos = replyVos;
	}
	public List<RangeEmployeeVo> getRangVos() {
		return rangVos;
	}
	public void setRangVos(List<RangeEmployeeVo> rangVos) {
		this.rangVos = rangVos;
	}
	public List<ComEmployeeVo> getLikeVos() {
		return likeVos;
	}
	public void setLikeVos(List<ComEmployeeVo> likeVos) {
		this.likeVos = likeVos;
	}
	public Integer gettId() {
		return tId;
	}
	public void settId(Integer tId) {
		this.tId = tId;
	}
	/**
	 * Static, so it gives the serialization constant without an instance and is not a per-instance
	 * property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	
}
