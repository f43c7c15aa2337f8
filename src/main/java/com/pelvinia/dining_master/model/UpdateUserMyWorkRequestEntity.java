/*
 * Update request for a work item: important, workContent and a String tId, all null until set and
 * unchecked here; important is a String, not a boolean or number.
 */
package com.pelvinia.dining_master.model;

public class UpdateUserMyWorkRequestEntity {
	private String important;
	private String workContent;
	private String tId;

	public String getImportant() {
		return important;
	}

	public void setImportant(String important) {
		this.important = important;
	}

	public String getWorkContent() {
		return workContent;
	}

	public void setWorkContent(String workContent) {
		this.workContent = workContent;
	}

	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
}
