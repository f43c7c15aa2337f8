/*
 * Paging request for liked works: it uses currentPage instead of nextPage, and the int currentPage
 * and pageSize default to 0 while employeeCount starts null.
 */
package com.pelvinia.dining_master.model;

public class MyLikeWorksRequestEntity {
	private int currentPage;
	private String employeeCount;
	private int pageSize;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
