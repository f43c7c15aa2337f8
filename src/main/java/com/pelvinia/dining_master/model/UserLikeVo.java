/*
 * Records one like or score entry: tId, creation time, link, target objectID, likeType,
 * likeStatus, and the liking employee's account, name and URL. Every field is a string with a
 * plain getter/setter pair, and nothing converts or checks the values.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization version follows the class shape and
 * changes whenever a field is added or renamed.
 */
public class UserLikeVo implements Serializable {

	/**
	 * 点赞、评分消费记录
	 */

	private String tId;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 链接号
	 */
	private String likeLink;
	/**
	 * 对象
	 */
	private String objectID;
	/**
	 * 点赞类型
	 */
	private String likeType;
	/**
	 * 点赞状态 0 未点  1 已点
	 */
	private String likeStatus;
	
	/**
	 * 点赞人员
	 */
	private String employeeCount;
	/**
	 * 点赞人名
	 */
	private String employeeName;
	/**
	 * 点赞人链接
	 */
	private String employeeUrl;
	
	
	
	public String getEmployeeCount() {
		return employeeCount;
	}
	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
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
	public String getLikeLink() {
		return likeLink;
	}
	public void setLikeLink(String likeLink) {
		this.likeLink = likeLink;
	}
	public String getObjectID() {
		return objectID;
	}
	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}
	public String getLikeType() {
		return likeType;
	}
	public void setLikeType(String likeType) {
		this.likeType = likeType;
	}
	/**
	 * likeStatus is text; its field comment lists "0" and "1", so callers must compare strings,
	 * not ints.
	 */
	public String getLikeStatus() {
		return likeStatus;
	}
	public void setLikeStatus(String likeStatus) {
		this.likeStatus = likeStatus;
	}
	public String getEmployeeName() {
		return employeeName;
	}
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	public String getEmployeeUrl() {
		return employeeUrl;
	}
	public void setEmployeeUrl(String employeeUrl) {
		this.employeeUrl = employeeUrl;
	} 
	
	
}
