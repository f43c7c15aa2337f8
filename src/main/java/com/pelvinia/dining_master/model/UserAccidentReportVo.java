/*
 * Holds one accident report as a mutable, serializable bean. It carries the report's content, time
 * and reason, an accidentMan text and a ComEmployeeVo. It also has like and reply counters, an
 * isLike value and three lists: replies, range employees, and likeVos, which is typed as
 * ComEmployeeVo. Every accessor only stores or returns its field, with no checks or derived
 * values.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserAccidentReportVo implements Serializable{
	/**
	 * Pinned at 1L, so Java serialization matches streams by this id rather than by a hash of the
	 * class shape; added or removed fields then load as defaults instead of failing.
	 */
	private static final long serialVersionUID = 1L;
	private Integer tId;
	private String accidentTime;
	private String accidentMan;
	private ComEmployeeVo comEmployeeVo;
	private String accidentContent;
	/**
	 * The counters and isLike are boxed Integer, so an unset value reads as null rather than 0,
	 * and unboxing it in a caller without a null check throws NullPointerException.
	 */
	private Integer likeNumbers;
	private Integer replyNumbers;
	private Integer isLike;
	private String accidentReason;
	/**
	 * The list getters hand back the stored list itself, not a copy, so changes a caller makes
	 * through it show in this object.
	 */
	private List<UserReplyVo> replyVos;
	private List<RangeEmployeeVo> rangVos;
	private List<ComEmployeeVo> likeVos;
	
	public String getAccidentTime() {
		return accidentTime;
	}
	public void setAccidentTime(String accidentTime) {
		this.accidentTime = accidentTime;
	}
	
	public String getAccidentMan() {
		return accidentMan;
	}
	public void setAccidentMan(String accidentMan) {
		this.accidentMan = accidentMan;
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
	public String getAccidentContent() {
		return accidentContent;
	}
	public void setAccidentContent(String accidentContent) {
		this.accidentContent = accidentContent;
	}
	public String getAccidentReason() {
		return accidentReason;
	}
	public void setAccidentReason(String accidentReason) {
		this.accidentReason = accidentReason;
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
