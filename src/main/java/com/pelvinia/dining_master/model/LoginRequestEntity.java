/*
 * Holds the three String values of a login request, companyCount, employeeCount and
 * employeePassword, each set and read through its own accessor pair. No value is validated, so
 * each may be null or empty.
 */
package com.pelvinia.dining_master.model;

public class LoginRequestEntity {
	private String companyCount;
	private String employeeCount;
	private String employeePassword;

	public String getCompanyCount() {
		return companyCount;
	}

	public void setCompanyCount(String companyCount) {
		this.companyCount = companyCount;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getEmployeePassword() {
		return employeePassword;
	}

	public void setEmployeePassword(String employeePassword) {
		this.employeePassword = employeePassword;
	}

}
