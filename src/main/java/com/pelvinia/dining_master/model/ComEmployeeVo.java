/*
 * Represents an employee both as a company record and as a contact. It extends EMContact, so the
 * inherited username and nick drive identity and display, while its own fields hold ids, names,
 * contact details and the company, organization, department and position objects. Equality and
 * hash codes use only getUsername(), so two instances with the same username count as the same
 * entry in sets and maps, whatever their tId or other fields. Sorting uses the first character of
 * the sort letters, which setSortLetters derives through PingyingUtils. openContactWay is filled
 * with 1 on first read when it is missing.
 */
package com.pelvinia.dining_master.model;

import com.easemob.chat.EMContact;
import com.pelvinia.dining_master.common.PingyingUtils;

import java.io.Serializable;

/**
 * 员工对象
 */
public class ComEmployeeVo extends EMContact implements Serializable, Comparable {
    private String createTime;//创建时间
    /**
     * Ids, status and sex are Integer here, while ApproveEmployeeVo keeps the same names as
     * Strings, so data copied between the two needs conversion.
     */
    private Integer tId;// 员工ID
    private Integer branchID;//机构ID
    private Integer positionID;//职位ID
    private String departmentID;//部门ID
    private Integer loginStatus;//登录状态
    private String employeeCount;//员工账号
    private String employeeName;//员工姓名
    private String qyZhanghao;
    private String password;

    public String getQyZhanghao() {
        return qyZhanghao;
    }

    public void setQyZhanghao(String qyZhanghao) {
        this.qyZhanghao = qyZhanghao;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String employeeNickName;//员工昵称
    private String employeeCellPhone;//手机号码
    private String employeeEmail;//邮箱
    private Integer employeeSex;//员工性别
    private String employeeUrl;//照片路径
    private String wechatNumber;
    private String qq;
    private Integer openContactWay;
    private PlatformCompanyVo platform;// 所属公司
    private ComOrganizationStructureVo organization;// 所属机构
    private ComDepartmentVo comDepartment;// 员工所属部门
    private ComEmployeePositionVo comEmployeePosition;// 员工所属职位
    private String sortLetters;//字母拼音

    /**
     * Defaults to false and is not used by equals, hashCode or compareTo, so toggling it never
     * changes an instance's place in a set or a sorted list.
     */
    private boolean flag = false;

    public ComEmployeeVo() {
    }

    /**
     * Sets the inherited username directly, which is enough for equals and hashCode to work. All
     * other fields stay null.
     */
    public ComEmployeeVo(String userName) {
        this.username = userName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public PlatformCompanyVo getPlatform() {
        return platform;
    }

    public void setPlatform(PlatformCompanyVo platform) {
        this.platform = platform;
    }

    public ComOrganizationStructureVo getOrganization() {
        return organization;
    }

    public void setOrganization(ComOrganizationStructureVo organization) {
        this.organization = organization;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer gettId() {
        return tId;
    }

    public void settId(Integer tId) {
        this.tId = tId;
    }

    public Integer getBranchID() {
        return branchID;
    }

    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

    public Integer getPositionID() {
        return positionID;
    }

    public void setPositionID(Integer positionID) {
        this.positionID = positionID;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public Integer getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(Integer loginStatus) {
        this.loginStatus = loginStatus;
    }


    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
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

    public String getEmployeeEmail() {
        return employeeEmail;
    }

    public void setEmployeeEmail(String employeeEmail) {
        this.employeeEmail = employeeEmail;
    }


    public Integer getEmployeeSex() {
        return employeeSex;
    }

    public void setEmployeeSex(Integer employeeSex) {
        this.employeeSex = employeeSex;
    }

    public String getEmployeeUrl() {
        return employeeUrl;
    }

    public void setEmployeeUrl(String employeeUrl) {
        this.employeeUrl = employeeUrl;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }


    // 未设置时默认为1
    public Integer getOpenContactWay() {
        // Writes the default back into the field, so the first read changes the object's state:
        // afterwards the field holds 1 even though it was never set.
        if (openContactWay == null) {
            openContactWay = 1;
        }
        return openContactWay;
    }

    public void setOpenContactWay(Integer openContactWay) {
        this.openContactWay = openContactWay;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        // Stores what PingyingUtils.getFirstChar returns for the argument, not the argument
        // itself, so getSortLetters returns that derived value.
        this.sortLetters = PingyingUtils.getFirstChar(sortLetters);
    }

    @Override
    public int compareTo(Object another) {  // 按拼音首字母排序
        // Compares only the first characters, by subtraction: 'B' - 'D' = -2 puts B first. Both
        // sides need a non-empty sortLetters, and the cast requires the other object to be a
        // ComEmployeeVo.
        return this.sortLetters.charAt(0)- ((ComEmployeeVo) another).sortLetters.charAt(0);
    }

    @Override
    public int hashCode() {
        // Based on getUsername() alone, matching equals, so equal employees always get the same
        // hash. The username must be set before the object goes into a hash-based collection.
        return 17 * getUsername().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Null or an object that is not a ComEmployeeVo gives false; otherwise usernames decide.
        // Two employees with username "a1" are equal even when their tId values differ.
        return o == null ? false : o instanceof ComEmployeeVo ? getUsername().equals(((ComEmployeeVo) o).getUsername()) : false;
    }

    @Override
    public String toString() {
        // Shows the nick when present and falls back to the username; both fields are inherited
        // from EMContact.
        return nick == null ? username : nick;
    }
}
