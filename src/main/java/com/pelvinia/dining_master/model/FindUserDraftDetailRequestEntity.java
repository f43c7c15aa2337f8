/*
 * Holds a draft-detail request made of employeeCount, a type string and a String tId; all three
 * start null and nothing here validates them.
 */
package com.pelvinia.dining_master.model;

public class FindUserDraftDetailRequestEntity {
	private String employeeCount;
	private String type;
	private String tId;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
}
