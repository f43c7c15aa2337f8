/*
 * Holds one entry of a ranking or approval feed as a serializable bean: the approver and approval
 * time, type markers, the sender, single reply, like and attachment objects, an untyped range
 * list, counts and content. All members are plain getters and setters with no logic, so which
 * fields are filled depends entirely on the caller. No serialVersionUID is declared, so the JVM
 * computes one from the class structure and any field change alters it.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: UserStarsVo
 */
public class UserStarsVo implements Serializable {

	//评论人数
	private String approveEmployeeCount;
	//审批人
	private ApproveEmployeeVo approveEmployeeVo;
	//审批时间
	private String approveTime;
	//逐笔单品
	private String otherContent2;
	//排行榜（班组班长品牌）
	private String approveType;
	//在意的事
	private String practise;
	//发送时间
	private String sendTime;
	//员工名
	private ComEmployeeVo comEmployeeVo;
	//回复详情
	private UserReplyVo replyVos;
	//点赞数量
	private String likeNumbers;
	//点赞详情
	private UserLikeVo likeVos;
	//回复数量
	private String replyNumbers;
	//是否点赞
	private String isLike;
	//类型（判断排行榜）
	private String disType;
	//员工范围列表
	private List<Object> rangVos;
	//附件列表
	private UserUrlVo userUrlVos;
	private String employeeCount;
	private int otherContent1;
	//唯一标识
	private String tId;
	private String content;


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

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public ComEmployeeVo getComEmployeeVo() {
		return comEmployeeVo;
	}

	public void setComEmployeeVo(ComEmployeeVo comEmployeeVo) {
		this.comEmployeeVo = comEmployeeVo;
	}

	/**
	 * likeNumbers and replyNumbers are Strings, so they must be parsed before any arithmetic.
	 */
	public String getLikeNumbers() {
		return likeNumbers;
	}

	public void setLikeNumbers(String likeNumbers) {
		this.likeNumbers = likeNumbers;
	}

	public String getReplyNumbers() {
		return replyNumbers;
	}

	public void setReplyNumbers(String replyNumbers) {
		this.replyNumbers = replyNumbers;
	}

	public ApproveEmployeeVo getApproveEmployeeVo() {
		return approveEmployeeVo;
	}

	public void setApproveEmployeeVo(ApproveEmployeeVo approveEmployeeVo) {
		this.approveEmployeeVo = approveEmployeeVo;
	}

	/**
	 * Elements of rangVos are typed only as Object, so callers must check or cast each one.
	 */
	public List<Object> getRangVos() {
		return rangVos;
	}

	public void setRangVos(List<Object> rangVos) {
		this.rangVos = rangVos;
	}

	public UserUrlVo getUserUrlVos() {
		return userUrlVos;
	}

	public void setUserUrlVos(UserUrlVo userUrlVos) {
		this.userUrlVos = userUrlVos;
	}

	/**
	 * Despite the plural name, replyVos holds a single UserReplyVo, unlike the reply list in
	 * UserRepairVo; likeVos and userUrlVos likewise hold one object each.
	 */
	public UserReplyVo getReplyVos() {
		return replyVos;
	}

	public void setReplyVos(UserReplyVo replyVos) {
		this.replyVos = replyVos;
	}

	/**
	 * otherContent1 is a primitive int and reads as 0 when unset, while its sibling otherContent2
	 * is a String that reads as null.
	 */
	public int getOtherContent1() {
		return otherContent1;
	}

	public void setOtherContent1(int otherContent1) {
		this.otherContent1 = otherContent1;
	}

	public UserLikeVo getLikeVos() {
		return likeVos;
	}

	public void setLikeVos(UserLikeVo likeVos) {
		this.likeVos = likeVos;
	}

	/**
	 * disType and approveType are free Strings; nothing here limits them to known values, so
	 * callers comparing them must match the exact text.
	 */
	public String getDisType() {
		return disType;
	}

	public void setDisType(String disType) {
		this.disType = disType;
	}

	public String getIsLike() {
		return isLike;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public String getOtherContent2() {
		return otherContent2;
	}

	public void setOtherContent2(String otherContent2) {
		this.otherContent2 = otherContent2;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getApproveType() {
		return approveType;
	}

	public void setApproveType(String approveType) {
		this.approveType = approveType;
	}

	public String getPractise() {
		return practise;
	}

	public void setPractise(String practise) {
		this.practise = practise;
	}


}
