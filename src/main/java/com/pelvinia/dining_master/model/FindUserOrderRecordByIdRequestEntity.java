/*
 * Holds employeeCount and an int tId for an order-record lookup; tId reads 0 until settId is
 * called.
 */
package com.pelvinia.dining_master.model;

public class FindUserOrderRecordByIdRequestEntity {
	private String employeeCount;
	private int tId;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public int gettId() {
		return tId;
	}

	public void settId(int tId) {
		this.tId = tId;
	}
}
