/*
 * Work list request with employeeCount, a type String and boxed Integer paging; all four start
 * null, so unset paging is null rather than 0 and unboxing it would throw.
 */
package com.pelvinia.dining_master.model;

public class WorkAllRequestEntity {
	private String employeeCount;
	private Integer nextPage;
	private Integer pageSize;
	private String type;

	public String getEmployeeCount() {
		return employeeCount;
	}

	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public Integer getNextPage() {
		return nextPage;
	}

	public void setNextPage(Integer nextPage) {
		this.nextPage = nextPage;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
