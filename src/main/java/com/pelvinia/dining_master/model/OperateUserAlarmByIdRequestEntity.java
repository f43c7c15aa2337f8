/*
 * Holds one String tId naming the alarm to operate on.
 */
package com.pelvinia.dining_master.model;

public class OperateUserAlarmByIdRequestEntity {
	private String tId;

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
}
