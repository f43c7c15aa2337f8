/*
 * Holds employeeCount and a String tId for a week-plan request; both stay null until their setters
 * are called.
 */
package com.pelvinia.dining_master.model;

public class FindUserWeekPlanRequestEntity {
	private String employeeCount;
	private String tId;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
}
