/*
 * Aggregates one entry with its author, range, time, order, picture, status, counts, like state,
 * content text and score. It also carries lists of likers, replies and range employees, and nested
 * checkDetails of the same type. The class is serializable with a fixed version and has no logic;
 * the counts are set apart from the lists they describe. Numeric fields are Integer wrappers, so
 * they are null until set.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class UserLeftVo implements Serializable {
	/**
	 * Fixed at 1L, so compatible field additions still read older streams.
	 */
	private static final long serialVersionUID = 1L;
	private String leftContentID;
	private Integer tId;
	private String leftMan;
	private String leftRange;
	private String leftTime;
	private String leftOrder;
	private String leftPic;
	/**
	 * leftStatus, likeNumbers, replyNumbers, isLike and leftContentScore are Integer wrappers;
	 * unboxing an unset one into an int throws NullPointerException.
	 */
	private Integer leftStatus;
	private ComEmployeeVo comEmployeeVo;
	private Integer likeNumbers;
	private Integer replyNumbers;
	private Integer isLike;
	private String leftContent;
	/**
	 * useLeftContentVo, with this spelling, is matched by getUseLeftContentVo/setUseLeftContentVo.
	 * It is kept apart from the leftContent string and the leftContentID, and none of the three is
	 * filled from another.
	 */
	private UserLeftContentVo useLeftContentVo;
	private List<ComEmployeeVo>likeVos;
	private List<UserReplyVo>replyVos;
	private List<RangeEmployeeVo>rangVos;
	private Integer leftContentScore;
	/**
	 * checkDetails is the only public field here and holds more UserLeftVo instances, so entries
	 * can nest into a tree. It can be changed directly as well as through its accessors.
	 */
	public List<UserLeftVo> checkDetails;
	
	
	
	public List<UserLeftVo> getCheckDetails() {
		return checkDetails;
	}
	public void setCheckDetails(List<UserLeftVo> checkDetails) {
		this.checkDetails = checkDetails;
	}
	public String getLeftContentID() {
		return leftContentID;
	}
	public void setLeftContentID(String leftContentID) {
		this.leftContentID = leftContentID;
	}
	public String getLeftMan() {
		return leftMan;
	}
	public void setLeftMan(String leftMan) {
		this.leftMan = leftMan;
	}
	public String getLeftRange() {
		return leftRange;
	}
	public void setLeftRange(String leftRange) {
		this.leftRange = leftRange;
	}
	public String getLeftTime() {
		return leftTime;
	}
	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}
	public String getLeftOrder() {
		return leftOrder;
	}
	public void setLeftOrder(String leftOrder) {
		this.leftOrder = leftOrder;
	}
	public String getLeftPic() {
		return leftPic;
	}
	public void setLeftPic(String leftPic) {
		this.leftPic = leftPic;
	}
	public Integer getLeftStatus() {
		return leftStatus;
	}
	public void setLeftStatus(Integer leftStatus) {
		this.leftStatus = leftStatus;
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
	public Integer getLeftContentScore() {
		return leftContentScore;
	}
	public void setLeftContentScore(Integer leftContentScore) {
		this.leftContentScore = leftContentScore;
	}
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
	public UserLeftContentVo getUseLeftContentVo() {
		return useLeftContentVo;
	}
	public void setUseLeftContentVo(UserLeftContentVo useLeftContentVo) {
		this.useLeftContentVo = useLeftContentVo;
	}
	public String getLeftContent() {
		return leftContent;
	}
	public void setLeftContent(String leftContent) {
		this.leftContent = leftContent;
	}
	public Integer gettId() {
		return tId;
	}
	public void settId(Integer tId) {
		this.tId = tId;
	}
	
	
	
	

}
