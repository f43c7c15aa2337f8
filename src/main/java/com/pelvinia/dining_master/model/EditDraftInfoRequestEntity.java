/*
 * Request naming a draft by tId with a numeric type that stays null until set.
 */
package com.pelvinia.dining_master.model;

public class EditDraftInfoRequestEntity {
	private Integer type;
	private String tId;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
}
