/*
 * Plain holder for a cell phone number and a password, both Strings that start null. The getters
 * and setters store and return the values unchanged, with no format check or other processing.
 */
package com.pelvinia.dining_master.model;

public class ForgetPasswordRequestEntity {
    private String employeeCellPhone;
    private String employeePassword;

    public String getEmployeeCellPhone() {
        return employeeCellPhone;
    }

    public void setEmployeeCellPhone(String employeeCellPhone) {
        this.employeeCellPhone = employeeCellPhone;
    }

    public String getEmployeePassword() {
        return employeePassword;
    }

    public void setEmployeePassword(String employeePassword) {
        this.employeePassword = employeePassword;
    }
}
