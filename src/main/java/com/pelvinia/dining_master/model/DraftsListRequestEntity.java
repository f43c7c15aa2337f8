/*
 * Paging request with employeeCount; currentPage and pageSize are boxed Integers, so unset values
 * are null rather than 0.
 */
package com.pelvinia.dining_master.model;

public class DraftsListRequestEntity {
	private Integer currentPage;
	private String employeeCount;
	private Integer pageSize;

	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
