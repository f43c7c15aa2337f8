/*
 * Holds the parameters for an approve-record list: employeeCount, an isHandle string and int
 * paging values. Unset strings stay null while nextPage and pageSize default to 0, and no range is
 * checked here.
 */
package com.pelvinia.dining_master.model;

public class FindUserApproveRecordListRequestEntity {
	private String employeeCount;
	private String isHandle;
	private int nextPage;
	private int pageSize;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getIsHandle() {
		return isHandle;
	}

	public void setIsHandle(String isHandle) {
		this.isHandle = isHandle;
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
