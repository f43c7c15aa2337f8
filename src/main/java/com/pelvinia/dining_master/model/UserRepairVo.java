/*
 * Carries one repair report and its social data as a serializable bean: who reported it, when and
 * where, its number and description, comment and like counts, lists of replies, likers and
 * employees in range, the logged-in and leaving employees, an id and a repair record. Every member
 * is a plain getter or setter, so nothing is computed, checked or defaulted here, and each field
 * is null until a caller sets it. The list setters store the reference they are given, so later
 * changes the caller makes to that list show through the getters.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: UserRepairVo
 * @Description:报修vo
 */
public class UserRepairVo implements Serializable{

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible changes to the class;
	 * getSerialversionuid returns this constant.
	 */
	private static final long serialVersionUID = 1L;
	//报修人
	private String repairMan;
	//报修时间
	private String repairTime;
	//报修位置
	private String repairSite;
	//报修编号
	private Integer repairNumber;
	//报修描述
	private String repairDescription;
	//评论数量
	private Integer replyNumbers;
	//点赞数量
	private Integer likeNumbers;
	//是否点赞
	private Integer isLike;
	//评论列表
	private List<UserReplyVo>replyVos;
	//点赞列表
	private List<ComEmployeeVo> likeVos;
	//员工范围
	private List<RangeEmployeeVo> rangVos;
	//登录人 (报修vo)
	private ComEmployeeVo comEmployeeVo;
	//离开人（维修后是需要执行的，未维修谁离开）
	private ComEmployeeVo leaveEmployeeVo;
	//唯一标识
	private Integer tId;
	//维修记录
    private String repairRecord;


	public String getRepairMan() {
		return this.repairMan;
	}

	public void setRepairMan(String repairMan) {
		this.repairMan = repairMan;
	}

	public String getRepairTime() {
		return this.repairTime;
	}

	public void setRepairTime(String repairTime) {
		this.repairTime = repairTime;
	}

	public String getRepairSite() {
		return this.repairSite;
	}

	public void setRepairSite(String repairSite) {
		this.repairSite = repairSite;
	}

	/**
	 * repairNumber, replyNumbers and likeNumbers are Integer wrappers that stay null when unset;
	 * unboxing one into an int, as in int n = getLikeNumbers(), then throws NullPointerException.
	 */
	public Integer getRepairNumber() {
		return this.repairNumber;
	}

	public void setRepairNumber(Integer repairNumber) {
		this.repairNumber = repairNumber;
	}

	public ComEmployeeVo getLeaveEmployeeVo() {
		return leaveEmployeeVo;
	}

	public void setLeaveEmployeeVo(ComEmployeeVo leaveEmployeeVo) {
		this.leaveEmployeeVo = leaveEmployeeVo;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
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

	/**
	 * isLike is an Integer here, while UserReplyVo, UserShareVo and UserStarsVo hold it as a
	 * String, so code that moves the flag between them must convert it.
	 */
	public Integer getIsLike() {
		return isLike;
	}

	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}

	public String getRepairDescription() {
		return repairDescription;
	}

	public void setRepairDescription(String repairDescription) {
		this.repairDescription = repairDescription;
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

	public String getRepairRecord() {
		return repairRecord;
	}

	public void setRepairRecord(String repairRecord) {
		this.repairRecord = repairRecord;
	}

}
