/*
 * Holds an employee record for the approval side: identifiers, login status, name, nickname,
 * phone, email, account, contact settings, sex, position and photo path, plus the company,
 * organization, position and department objects the employee belongs to. Every scalar field is a
 * String, including ids, status and sex. ComEmployeeVo in the same package stores tId, branchID,
 * positionID, loginStatus, employeeSex and openContactWay as Integer, so moving data between the
 * two types needs explicit conversion. The accessors only read and write fields, with no defaults
 * or checks, so unset values come back as null.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the fields changes the computed
 * value and breaks reading older serialized data. Serializing an instance also requires the four
 * nested objects to be serializable.
 */
public class ApproveEmployeeVo implements Serializable{
    private String createTime;
    private String tId;
    private String branchID;
    private String departmentID;
    private String loginStatus;
    private String employeeName;
    private String employeeNickName;
    private String employeeCellPhone;
    private String employeeEmail;
    private String employeeCount;
    private String openContactWay;
    private String wechatNumber;
    private String employeeSex;
    private String positionID;
    private String employeeUrl;

    /**
     * These nested objects are held as references, and the getters return the same instances, so
     * edits made through them change this record.
     */
    private PlatformCompanyVo platform;
    private ComOrganizationStructureVo organization;
    private ComEmployeePositionVo comEmployeePosition;
    private ComDepartmentVo comDepartment;

    public ComOrganizationStructureVo getOrganization() {
        return organization;
    }

    public void setOrganization(ComOrganizationStructureVo organization) {
        this.organization = organization;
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

    /**
     * Unlike ComEmployeeVo.getOpenContactWay, this getter applies no default of 1, so a missing
     * value stays null.
     */
    public String getOpenContactWay() {
        return openContactWay;
    }

    public void setOpenContactWay(String openContactWay) {
        this.openContactWay = openContactWay;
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

    public ComEmployeePositionVo getComEmployeePosition() {
        return comEmployeePosition;
    }

    public void setComEmployeePosition(ComEmployeePositionVo comEmployeePosition) {
        this.comEmployeePosition = comEmployeePosition;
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

}
