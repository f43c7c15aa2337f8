/*
 * Mutable holder for one employee record that combines flat String fields with four nested objects
 * for organization, department, position and platform. Every field starts null and changes only
 * through its setter. No method validates, converts or links values, so branchID and the
 * comDepartment object, for example, can disagree. Getters hand back the stored reference itself,
 * so a caller that changes the object returned by getComDepartment also changes what this instance
 * holds.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * 离职人员
 */
public class LeaveEmployeeVo implements Serializable {
	/**
	 * Because the class implements Serializable, writing an instance also writes organization,
	 * comDepartment, comEmployeePosition and platform. That succeeds only if each of those that is
	 * non-null is itself serializable.
	 */
	private ComOrganizationStructureVo organization;
	/**
	 * createTime is kept as text; nothing here parses it or checks its format.
	 */
	private String createTime;
	private String wechatNumber;
	private String employeeNickName;
	private String employeeCellPhone;
	/**
	 * The accessors for this field are spelled gettId and settId with a lowercase t, and code that
	 * locates accessors by name relies on that exact spelling.
	 */
	private String tId;
	private String branchID;
	private String departmentID;

	private String loginStatus;
	private String employeeName;
	private String employeeEmail;
	/**
	 * employeeCount is a String, not a number, so any arithmetic or comparison needs parsing by
	 * the caller.
	 */
	private String employeeCount;
	private String employeeSex;
	private String positionID;
	private String employeeUrl;
	private ComDepartmentVo comDepartment;
	private ComEmployeePositionVo comEmployeePosition;
	private PlatformCompanyVo platform;
	private String openContactWay;

	public ComOrganizationStructureVo getOrganization() {
		return organization;
	}

	public void setOrganization(ComOrganizationStructureVo organization) {
		this.organization = organization;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getWechatNumber() {
		return wechatNumber;
	}

	public void setWechatNumber(String wechatNumber) {
		this.wechatNumber = wechatNumber;
	}

	public PlatformCompanyVo getPlatform() {
		return platform;
	}

	public void setPlatform(PlatformCompanyVo platform) {
		this.platform = platform;
	}

	public String getEmployeeNickName() {
		return employeeNickName;
	}

	public void setEmployeeNickName(String employeeNickName) {
		this.employeeNickName = employeeNickName;
	}

	public String getEmployeeCellPhone() {
		return employeeCellPhone;
	}

	public void setEmployeeCellPhone(String employeeCellPhone) {
		this.employeeCellPhone = employeeCellPhone;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}

	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeEmail() {
		return employeeEmail;
	}

	public void setEmployeeEmail(String employeeEmail) {
		this.employeeEmail = employeeEmail;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getEmployeeSex() {
		return employeeSex;
	}

	public void setEmployeeSex(String employeeSex) {
		this.employeeSex = employeeSex;
	}

	public String getPositionID() {
		return positionID;
	}

	public void setPositionID(String positionID) {
		this.positionID = positionID;
	}

	public String getEmployeeUrl() {
		return employeeUrl;
	}

	public void setEmployeeUrl(String employeeUrl) {
		this.employeeUrl = employeeUrl;
	}

	public ComDepartmentVo getComDepartment() {
		return comDepartment;
	}

	public void setComDepartment(ComDepartmentVo comDepartment) {
		this.comDepartment = comDepartment;
	}

	public ComEmployeePositionVo getComEmployeePosition() {
		return comEmployeePosition;
	}

	public void setComEmployeePosition(ComEmployeePositionVo comEmployeePosition) {
		this.comEmployeePosition = comEmployeePosition;
	}

	public String getOpenContactWay() {
		return openContactWay;
	}

	public void setOpenContactWay(String openContactWay) {
		this.openContactWay = openContactWay;
	}

}
