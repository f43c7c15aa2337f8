/*
 * Holds employeeCount and modelId for a leave-detail request; the record is named by modelId, not
 * tId, and both start null.
 */
package com.pelvinia.dining_master.model;

public class FindUserLeaveDetailRequestEntity {
	private String employeeCount;
	private String modelId;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
}
