/*
 * Holds the current password, the new password and the employee count as strings. All are null
 * until set, and nothing here compares or checks them.
 */
package com.pelvinia.dining_master.model;

public class UpdateUserPasswordRequestEntity{
    private String employeePassword;
    /**
     * Stored separately from employeePassword; nothing here requires the two values to differ.
     */
    private String newEmployeePassword;
    private String employeeCount;

    public String getEmployeePassword() {
        return employeePassword;
    }

    public void setEmployeePassword(String employeePassword) {
        this.employeePassword = employeePassword;
    }

    public String getNewEmployeePassword() {
        return newEmployeePassword;
    }

    public void setNewEmployeePassword(String newEmployeePassword) {
        this.newEmployeePassword = newEmployeePassword;
    }

    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }
}
