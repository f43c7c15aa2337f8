/*
 * Read-only reminder record with getters only; an alarmStatus of 0, which is also the int default,
 * reads as pending.
 */
package com.pelvinia.dining_master.model;

//时间提醒
public class UserAlarmVo {
	private String tId;
	private String alarmContent;
	private String alarmTime;
	private int alarmStatus;//0 待提醒，1 已提醒

	public String gettId() {
		return tId;
	}

	public String getAlarmContent() {
		return alarmContent;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public int getAlarmStatus() {
		return alarmStatus;
	}
}
