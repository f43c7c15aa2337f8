/*
 * Carries the four free-text fields of an accident report save request: content, reason, range and
 * the accidentMan value.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAccidentReportRequestEntity {
	private String accidentContent;
	private String accidentReason;
	private String accidentRange;
	private String accidentMan;

	/**
	 * Every field is a String with plain accessors, so null or empty values pass straight through
	 * and this class makes no required-field check.
	 */
	public String getAccidentContent() {
		return accidentContent;
	}

	public void setAccidentContent(String accidentContent) {
		this.accidentContent = accidentContent;
	}

	public String getAccidentReason() {
		return accidentReason;
	}

	public void setAccidentReason(String accidentReason) {
		this.accidentReason = accidentReason;
	}

	public String getAccidentRange() {
		return accidentRange;
	}

	public void setAccidentRange(String accidentRange) {
		this.accidentRange = accidentRange;
	}

	public String getAccidentMan() {
		return accidentMan;
	}

	public void setAccidentMan(String accidentMan) {
		this.accidentMan = accidentMan;
	}

}
