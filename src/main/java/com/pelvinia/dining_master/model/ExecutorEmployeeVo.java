/*
 * A plain serializable holder for one employee's profile: ids for company, department and
 * position, name, contact and account fields, and nested organization, platform, position and
 * department objects. Each field has a getter and setter that store and return the reference
 * unchanged, so unset fields read back as null and nested objects are shared, not copied.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 *  用户信息
 */
public class ExecutorEmployeeVo implements Serializable {

    /**
     * Java serialization writes the nested organization, platform, position and department objects
     * as well, so each of their types must be serializable for writing this object to succeed.
     */
    private ComOrganizationStructureVo organization;//'组织信息'

    private String tId;//'员工编号'

    /**
     * branchID, departmentID and positionID are set separately from organization, comDepartment
     * and comEmployeePosition; nothing here keeps a plain id in step with its nested object.
     */
    private String branchID;//'公司ID'

    private String departmentID;//'部门ID'

    private String loginStatus;//'登录状态'

    private String employeeName;//'员工姓名'

    private String employeeEmail;//'员工邮箱'

    private String employeeCount;//'员工账号'

    private String employeeSex;//员工性别

    private String positionID;//'职务ID'

    private String employeeUrl;//'员工头像'

    /**
     * Kept as text as received; nothing here parses it.
     */
    private String createTime;//员工创建时间

    private String wechatNumber;//'微信号'

    private PlatformCompanyVo platform;//'平台信息'

    private ComEmployeePositionVo comEmployeePosition;//'职务信息'

    /**
     * This class does not act on this flag: the email, cell phone and messaging number fields are
     * returned by their getters whatever it holds, and any string is accepted.
     */
    private String openContactWay;//'是否公开联系方式(Y是,N否) ',

    private ComDepartmentVo comDepartment;//'部门信息'

    private String employeeNickName;//'用户昵称'

    private String employeeCellPhone;//'用户电话'


    /**
     * As with every accessor here, these only read or write their own field, so call order between
     * setters does not matter.
     */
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

    public ComDepartmentVo getComDepartment() {
        return comDepartment;
    }

    public void setComDepartment(ComDepartmentVo comDepartment) {
        this.comDepartment = comDepartment;
    }
}
