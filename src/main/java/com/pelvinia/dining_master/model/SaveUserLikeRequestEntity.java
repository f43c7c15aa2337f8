/*
 * Parameters for saving a like: the liked objectID, employeeCount, likeType, likeKind and userId,
 * all Strings with no validation.
 */
package com.pelvinia.dining_master.model;

public class SaveUserLikeRequestEntity {
	private String objectID;
	private String employeeCount;
	private String likeType;
	private String likeKind;
	private String userId;

	public String getObjectID() {
		return objectID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	/**
	 * likeType and likeKind are two separate free-text codes, and the class enforces no allowed
	 * values or combinations for them.
	 */
	public String getLikeType() {
		return likeType;
	}

	public void setLikeType(String likeType) {
		this.likeType = likeType;
	}

	public String getLikeKind() {
		return likeKind;
	}

	public void setLikeKind(String likeKind) {
		this.likeKind = likeKind;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
