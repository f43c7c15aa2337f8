/*
 * Parameters for a leave request: the reason, start and end times, leave length and total length,
 * range, approver and employee account, all held as Strings.
 */
package com.pelvinia.dining_master.model;

public class SaveUserLeaveRequestEntity {
	private String leaveReason;
	private String startTime;
	private String endTime;
	private String leaveLength;
	private String leaveRange;
	private String leaveApporeMan;
	private String employeeAcount;
	private String totalLength;

	public String getLeaveReason() {
		return leaveReason;
	}

	public void setLeaveReason(String leaveReason) {
		this.leaveReason = leaveReason;
	}

	/**
	 * Times and lengths are unparsed Strings, so this class checks neither that endTime follows
	 * startTime nor that leaveLength fits within totalLength.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLeaveLength() {
		return leaveLength;
	}

	public void setLeaveLength(String leaveLength) {
		this.leaveLength = leaveLength;
	}

	public String getLeaveRange() {
		return leaveRange;
	}

	public void setLeaveRange(String leaveRange) {
		this.leaveRange = leaveRange;
	}

	public String getLeaveApporeMan() {
		return leaveApporeMan;
	}

	public void setLeaveApporeMan(String leaveApporeMan) {
		this.leaveApporeMan = leaveApporeMan;
	}

	public String getEmployeeAcount() {
		return employeeAcount;
	}

	/**
	 * The setter's parameter is spelled employeeAccount but writes the employeeAcount field. Under
	 * JavaBean naming the property is therefore employeeAcount, which matches the getter.
	 */
	public void setEmployeeAcount(String employeeAccount) {
		this.employeeAcount = employeeAccount;
	}

	public String getTotalLength() {
		return totalLength;
	}

	public void setTotalLength(String totalLength) {
		this.totalLength = totalLength;
	}

}
