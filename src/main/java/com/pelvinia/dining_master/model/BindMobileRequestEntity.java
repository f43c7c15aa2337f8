/*
 * Request body for binding a phone number to an employee. It holds the new cell phone number and
 * the employee id, both as plain Strings with no checking.
 */
package com.pelvinia.dining_master.model;

public class BindMobileRequestEntity {

    private String employeeCellPhone;//员工手机号

    private String employeeCount;// 员工id

    public String getEmployeeCellPhone() {
        return employeeCellPhone;
    }

    public void setEmployeeCellPhone(String employeeCellPhone) {
        this.employeeCellPhone = employeeCellPhone;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }
}
