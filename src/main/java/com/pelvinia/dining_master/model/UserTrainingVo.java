/*
 * Holds one training record as a serializable bean: head count, attendance rate, reporter, use
 * date, creation time and an id, each reached through a plain getter and setter. peopleNumber and
 * tId are ints that read as 0 when unset, while attendanceRate is a String that must be parsed
 * before any calculation.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * @ClassName: UserTrainingVo
 */
public class UserTrainingVo implements Serializable{
	private int peopleNumber;
	private String attendanceRate;
	private String reporter;
	private String useDate;
	private String createTime;
	private int tId;
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getReporter() {
		return reporter;
	}
	public void setReporter(String reporter) {
		this.reporter = reporter;
	}
	public String getUseDate() {
		return useDate;
	}
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	public int getPeopleNumber() {
		return peopleNumber;
	}
	public void setPeopleNumber(int peopleNumber) {
		this.peopleNumber = peopleNumber;
	}
	public String getAttendanceRate() {
		return attendanceRate;
	}
	public void setAttendanceRate(String attendanceRate) {
		this.attendanceRate = attendanceRate;
	}

}
