/*
 * Employee list request with branchID, companyCount and employeeName criteria plus nextPage and
 * pageSize held as strings. All five are independent plain properties with no checks here, so
 * empty or null values are kept as they are.
 */
package com.pelvinia.dining_master.model;

public class FindComemployeeListRequestEntity {
	private String branchID;
	private String companyCount;
	private String employeeName;
	private String nextPage;
	private String pageSize;

	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public String getCompanyCount() {
		return companyCount;
	}

	public void setCompanyCount(String companyCount) {
		this.companyCount = companyCount;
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
