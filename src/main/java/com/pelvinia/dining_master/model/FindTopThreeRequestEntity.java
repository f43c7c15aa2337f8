/*
 * Request with dateStr and employeeCount strings, the same two fields as
 * FindRankDetailRequestEntity.
 */
package com.pelvinia.dining_master.model;

public class FindTopThreeRequestEntity {
	private String dateStr;
	private String employeeCount;

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}
}
