/*
 * Paged request with departmentID and employeeName plus string nextPage and pageSize. Its
 * departmentID is spelled with a capital ID, unlike departmentId in the department info requests.
 */
package com.pelvinia.dining_master.model;

public class FindEmployeeByDepartmentIdRequestEntity {
	private String departmentID;
	private String employeeName;
	private String nextPage;
	private String pageSize;

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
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
