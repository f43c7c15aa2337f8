/*
 * Collects an appeal to save as seven String fields covering its title, content and time, the
 * people involved, a range and a departmentId. Each stays null until its setter runs, and nothing
 * here checks presence or format.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAppealRequestEntity {
	private String appealApproveMan;
	private String appealContent;
	private String appealMan;
	/**
	 * appealRange is one String; any structure inside it is up to whoever fills it.
	 */
	private String appealRange;
	/**
	 * appealTime is plain text, so no date type, parsing or format rule applies in this class.
	 */
	private String appealTime;
	private String appealTitle;
	private String departmentId;

	public String getAppealApproveMan() {
		return appealApproveMan;
	}

	public void setAppealApproveMan(String appealApproveMan) {
		this.appealApproveMan = appealApproveMan;
	}

	public String getAppealContent() {
		return appealContent;
	}

	public void setAppealContent(String appealContent) {
		this.appealContent = appealContent;
	}

	public String getAppealMan() {
		return appealMan;
	}

	public void setAppealMan(String appealMan) {
		this.appealMan = appealMan;
	}

	public String getAppealRange() {
		return appealRange;
	}

	public void setAppealRange(String appealRange) {
		this.appealRange = appealRange;
	}

	public String getAppealTime() {
		return appealTime;
	}

	public void setAppealTime(String appealTime) {
		this.appealTime = appealTime;
	}

	public String getAppealTitle() {
		return appealTitle;
	}

	public void setAppealTitle(String appealTitle) {
		this.appealTitle = appealTitle;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
}
