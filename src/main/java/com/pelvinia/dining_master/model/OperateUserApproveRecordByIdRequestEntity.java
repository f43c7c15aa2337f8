/*
 * Holds a String tId and a disType string for an approve-record operation; both start null until
 * set.
 */
package com.pelvinia.dining_master.model;

public class OperateUserApproveRecordByIdRequestEntity {
	private String disType;
	private String tId;

	public String getDisType() {
		return disType;
	}

	public void setDisType(String disType) {
		this.disType = disType;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
}
