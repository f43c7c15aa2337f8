/*
 * Holds a modelId and a status string for a work-item operation; both start null until set.
 */
package com.pelvinia.dining_master.model;

public class OperateUserMyWorkByIdRequestEntity {
	private String modelId;
	private String status;

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
