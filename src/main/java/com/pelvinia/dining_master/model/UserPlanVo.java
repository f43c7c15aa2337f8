/*
 * Holds an employee's profile details: name, nickname, phone, WeChat number, sex, avatar URL,
 * login status, and the branch, department and position ids. It also holds organization,
 * department, position and platform objects. Every member is a plain getter or setter over a
 * nullable field, with no validation. The id strings and their object counterparts, for example
 * departmentID and comDepartment, are independent fields, so filling one leaves the other null. It
 * implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape, and changing its members changes that value.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

public class UserPlanVo implements Serializable {

    private String employeeNickName;//	用户昵称
    private String employeeCellPhone;//	用户电话
    /**
     * organization and platform are whole objects whose contents are whatever the caller supplies;
     * this class does no lookup.
     */
    private ComOrganizationStructureVo organization;
    private String createTime;//	创建时间
    private String wechatNumber;//	微信号
    private PlatformCompanyVo platform;
    /**
     * tId is a String key here, unlike the Integer tId of the KPI and punishment value objects.
     */
    private String tId;
    private String branchID; // 所属分公司ID
    private String departmentID; // 下属部门ID
    private String loginStatus; //登录状态
    private String employeeName; //登录人名称
    private String employeeEmail; //月报id
    private String employeeCount; //登录人ID
    /**
     * employeeSex is stored as text, so the codes in its comment are strings, not numbers, and
     * other values are not rejected.
     */
    private String employeeSex; //	登录人性别(1,男，2女)
    private String positionID; //	登录人的职位键
    private String employeeUrl; //	头像Url
    /**
     * openContactWay is likewise a text flag, and the caller alone decides what value counts as
     * enabled.
     */
    private String openContactWay;  //	是否开启微信扫码添加功能(1是)
    /**
     * These objects are separate from departmentID and positionID, so setting an id does not load
     * the matching object, and the reverse holds too.
     */
    private ComDepartmentVo comDepartment;
    private ComEmployeePositionVo comEmployeePosition;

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

    /**
     * gettId and settId match the JavaBeans pattern for a property named tId.
     */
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

    public String getOpenContactWay() {
        return openContactWay;
    }

    public void setOpenContactWay(String openContactWay) {
        this.openContactWay = openContactWay;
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
}
