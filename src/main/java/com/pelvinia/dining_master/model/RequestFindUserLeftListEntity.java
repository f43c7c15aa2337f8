/*
 * List request with employeeCount, a leftTime filter and paging values. All four are Strings,
 * including nextPage and pageSize, so each starts null rather than 0 and no number or date format
 * is enforced.
 */
package com.pelvinia.dining_master.model;

public class RequestFindUserLeftListEntity {
	private String employeeCount;
	private String leftTime;
	private String nextPage;
	private String pageSize;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
