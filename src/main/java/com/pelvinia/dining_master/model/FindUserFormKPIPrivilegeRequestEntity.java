/*
 * Holds only employeeCount for a form KPI privilege request; it is null until set.
 */
package com.pelvinia.dining_master.model;

public class FindUserFormKPIPrivilegeRequestEntity {
	private String employeeCount;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}
}
