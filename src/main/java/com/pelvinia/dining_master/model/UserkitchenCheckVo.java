/*
 * Carries one kitchen check item, or one of its sub-entries, as a Serializable bean. It holds
 * descriptive Strings, Integer counters and ids, and lists of likers, repliers, range entries and
 * nested child checks of the same type. The accessors pass values through unchanged, so a list set
 * on an instance is the very list later read back from it.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserkitchenCheckVo implements Serializable{
	/**
	 * Fixed version id for Java serialization. The static getSerialversionuid exposes the same
	 * constant, which does not depend on any instance.
	 */
	private static final long serialVersionUID = 1L;
	private String itemName;//标题
	private String starClass;//话费方式
	private String checkStatus;//状态(1,待评价，执行，2,已评价，3，过期)
	private String checkRange;//评价范围
	private String checkContent;//评价内容
	private String kitchenTime;//上报时间
	private String kitchenMan; //上报人
	/**
	 * The counters, ids and isLike flag are Integer, so an unset value is null. Unboxing it, as in
	 * int n = vo.getLikeNumbers(), then throws NullPointerException.
	 */
	private Integer likeNumbers;//点赞个数
	private Integer replyNumbers;//评论个数
	private Integer tId;//评论的id号
	private Integer isLike;//是否点赞
	private ComEmployeeVo comEmployeeVo;//点赞者
	private List<RangeEmployeeVo> rangVos;//评论人员
	private Integer commonstar;//总的星级评价
	private Integer itemID;//非主键
	/**
	 * Each element is another UserkitchenCheckVo that may carry its own checkDetails, so the
	 * entries form a tree. Code that walks it must handle a null list at any level, because
	 * nothing here initializes the field.
	 */
	private List<UserkitchenCheckVo> checkDetails;//子评论内容
	private List<ComEmployeeVo> likeVos; //点赞人员
	private List<UserReplyVo> replyVos; //回复者

	public List<RangeEmployeeVo> getRangVos() {
		return rangVos;
	}
	public void setRangVos(List<RangeEmployeeVo> rangVos) {
		this.rangVos = rangVos;
	}
	public List<UserReplyVo> getReplyVos() {
		return replyVos;
	}

	public void setReplyVos(List<UserReplyVo> replyVos) {
		this.replyVos = replyVos;
	}
	public List<ComEmployeeVo> getLikeVos() {
		return likeVos;
	}
	public void setLikeVos(List<ComEmployeeVo> likeVos) {
		this.likeVos = likeVos;
	}
	public Integer getIsLike() {
		return isLike;
	}
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}
	public List<UserkitchenCheckVo> getCheckDetails() {
		return checkDetails;
	}
	public void setCheckDetails(List<UserkitchenCheckVo> checkDetails) {
		this.checkDetails = checkDetails;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public ComEmployeeVo getComEmployeeVo() {
		return comEmployeeVo;
	}
	public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
		this.comEmployeeVo = comEmployeeVo;
	}
	public String getStarClass() {
		return starClass;
	}
	public void setStarClass(String starClass) {
		this.starClass = starClass;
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
	
	public String getCheckContent() {
		return checkContent;
	}
	public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}
	public String getCheckRange() {
		return checkRange;
	}
	public void setCheckRange(String checkRange) {
		this.checkRange = checkRange;
	}
	public String getKitchenMan() {
		return kitchenMan;
	}
	public void setKitchenMan(String kitchenMan) {
		this.kitchenMan = kitchenMan;
	}
	public String getKitchenTime() {
		return kitchenTime;
	}
	public void setKitchenTime(String kitchenTime) {
		this.kitchenTime = kitchenTime;
	}
	
	public String getCheckStatus() {
		return checkStatus;
	}
	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}
	public Integer getCommonstar() {
		return commonstar;
	}
	public void setCommonstar(Integer commonstar) {
		this.commonstar = commonstar;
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
	public Integer getItemID() {
		return itemID;
	}
	public void setItemID(Integer itemID) {
		this.itemID = itemID;
	}
	

}
