/*
 * Holds one cell phone number string. The explicit no-argument constructor is the only
 * constructor, so every instance starts with a null phone until the setter is called.
 */
package com.pelvinia.dining_master.model;

public class GetCodeRequestEntity {
    private String employeeCellPhone;

    public GetCodeRequestEntity() {
    }

    public String getEmployeeCellPhone() {
        return employeeCellPhone;
    }

    public void setEmployeeCellPhone(String employeeCellPhone) {
        this.employeeCellPhone = employeeCellPhone;
    }
}
