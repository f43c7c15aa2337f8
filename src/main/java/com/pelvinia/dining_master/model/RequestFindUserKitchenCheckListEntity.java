/*
 * Kitchen-check list request: employeeCount and a kitchenTime filter as Strings, with int paging.
 * The strings stay null until set and nextPage and pageSize default to 0; nothing here checks
 * range or date format.
 */
package com.pelvinia.dining_master.model;

public class RequestFindUserKitchenCheckListEntity {
	private String employeeCount;
	private String kitchenTime;
	private int nextPage;
	private int pageSize;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public String getKitchenTime() {
		return kitchenTime;
	}

	public void setKitchenTime(String kitchenTime) {
		this.kitchenTime = kitchenTime;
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
