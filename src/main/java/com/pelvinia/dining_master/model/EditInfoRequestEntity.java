/*
 * Request pairing employeeCount with an employeeEmail value, both plain strings with bean
 * accessors.
 */
package com.pelvinia.dining_master.model;

public class EditInfoRequestEntity {
	private String employeeCount;
	private String employeeEmail;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getEmployeeEmail() {
		return employeeEmail;
	}

	public void setEmployeeEmail(String employeeEmail) {
		this.employeeEmail = employeeEmail;
	}
}
