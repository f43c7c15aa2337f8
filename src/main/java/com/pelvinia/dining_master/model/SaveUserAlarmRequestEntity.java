/*
 * Holds a reminder to save: content, time and sendrange as Strings plus an int alarmStatus.
 * alarmStatus defaults to 0 when unset, which UserAlarmVo's comment reads as still pending;
 * alarmTime is unchecked text.
 */
package com.pelvinia.dining_master.model;

public class SaveUserAlarmRequestEntity {
	private String alarmContent;
	private int alarmStatus;
	private String alarmTime;
	private String sendrange;

	public String getAlarmContent() {
		return alarmContent;
	}

	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}

	public int getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getSendrange() {
		return sendrange;
	}

	public void setSendrange(String sendrange) {
		this.sendrange = sendrange;
	}
}
