/*
 * Holds one check result as a mutable, serializable bean. It carries check kind and item names, a
 * checkItemID, checkMan and checkTime texts, an itemStar value and starClass text, and a
 * ComEmployeeVo. It also has like and reply counters, an isLike value, and lists of range
 * employees, likes and replies. checkDetails nests further UserBFCheckVo entries, so one object
 * can head a tree of checks of the same shape.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserBFCheckVo implements Serializable{
	
	/**
	 * Pinned at 1L; Java serialization matches streams on this id, not on the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private ComEmployeeVo comEmployeeVo;
	private Integer tId;
	private Integer checkItemID;
	private String checkKindName;
	private String checkItemName;
	private String checkMan;
	private String checkTime;
	private Integer itemStar;
	private String starClass;
	private Integer likeNumbers;
	private Integer replyNumbers;
	private List<RangeEmployeeVo> rangVos;
	/**
	 * likeVos holds RangeEmployeeVo elements, the same type as rangVos.
	 */
	private List<RangeEmployeeVo> likeVos;
	private List<UserReplyVo> replyVos;
	private Integer isLike;
	/**
	 * checkDetails is public, so code can assign it directly as well as through setCheckDetails;
	 * both write the same field. Each element is itself a UserBFCheckVo, so code walking the tree
	 * recurses and must treat a null list as a leaf.
	 */
	public List<UserBFCheckVo> checkDetails;
	

	public List<UserBFCheckVo> getCheckDetails() {
		return checkDetails;
	}
	public void setCheckDetails(List<UserBFCheckVo> checkDetails) {
		this.checkDetails = checkDetails;
	}
	public ComEmployeeVo getComEmployeeVo() {
		return comEmployeeVo;
	}
	public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
		this.comEmployeeVo = comEmployeeVo;
	}
	public Integer getItemStar() {
		return itemStar;
	}
	public void setItemStar(Integer itemStar) {
		this.itemStar = itemStar;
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
	public Integer getIsLike() {
		return isLike;
	}
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}
	public Integer getCheckItemID() {
		return checkItemID;
	}
	public void setCheckItemID(Integer checkItemID) {
		this.checkItemID = checkItemID;
	}
	
	public String getCheckMan() {
		return checkMan;
	}
	public void setCheckMan(String checkMan) {
		this.checkMan = checkMan;
	}
	public String getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	public Integer gettId() {
		return tId;
	}
	public void settId(Integer tId) {
		this.tId = tId;
	}
	public String getCheckItemName() {
		return checkItemName;
	}
	public void setCheckItemName(String checkItemName) {
		this.checkItemName = checkItemName;
	}
	
	public String getCheckKindName() {
		return checkKindName;
	}
	public void setCheckKindName(String checkKindName) {
		this.checkKindName = checkKindName;
	}
	public List<RangeEmployeeVo> getRangVos() {
		return rangVos;
	}
	public void setRangVos(List<RangeEmployeeVo> rangVos) {
		this.rangVos = rangVos;
	}
	public List<RangeEmployeeVo> getLikeVos() {
		return likeVos;
	}
	public void setLikeVos(List<RangeEmployeeVo> likeVos) {
		this.likeVos = likeVos;
	}
	public List<UserReplyVo> getReplyVos() {
		return replyVos;
	}
	public void setReplyVos(List<UserReplyVo> replyVos) {
		this.replyVos = replyVos;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
