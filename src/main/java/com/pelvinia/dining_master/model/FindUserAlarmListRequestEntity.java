/*
 * Paged request with an int alarmStatus, employeeCount and string paging fields. Unlike most
 * siblings it names its page currentPage rather than nextPage, and alarmStatus defaults to 0 when
 * not set.
 */
package com.pelvinia.dining_master.model;

public class FindUserAlarmListRequestEntity {
	private int alarmStatus;
	private String currentPage;
	private String employeeCount;
	private String pageSize;

	public int getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(int alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
