/*
 * Paged request keyed by employeeCount; nextPage and pageSize are primitive ints that default to 0
 * when not set.
 */
package com.pelvinia.dining_master.model;

public class FindMyReplysRequestEntity {
	private String employeeCount;
	private int nextPage;
	private int pageSize;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
