/*
 * Collects a lost-item record to save as eight String fields, each null until its setter runs;
 * nothing here checks presence, format or range.
 */
package com.pelvinia.dining_master.model;

public class saveUserLostRequestEntity {
	/**
	 * accidentRange is one String; any structure inside it depends on whoever sets it.
	 */
	private String accidentRange;
	/**
	 * alarmTime is plain text, as is lostTime below; no date type or parsing is applied.
	 */
	private String alarmTime;
	private String customName;
	private String lastHave;
	private String lostMan;
	private String lostTime;
	/**
	 * possibility is a String, not a number, so no numeric range is enforced on it.
	 */
	private String possibility;
	private String thingsContent;

	public String getAccidentRange() {
		return accidentRange;
	}

	public void setAccidentRange(String accidentRange) {
		this.accidentRange = accidentRange;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getLastHave() {
		return lastHave;
	}

	public void setLastHave(String lastHave) {
		this.lastHave = lastHave;
	}

	public String getLostMan() {
		return lostMan;
	}

	public void setLostMan(String lostMan) {
		this.lostMan = lostMan;
	}

	public String getLostTime() {
		return lostTime;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
	}

	public String getPossibility() {
		return possibility;
	}

	public void setPossibility(String possibility) {
		this.possibility = possibility;
	}

	public String getThingsContent() {
		return thingsContent;
	}

	public void setThingsContent(String thingsContent) {
		this.thingsContent = thingsContent;
	}
}
