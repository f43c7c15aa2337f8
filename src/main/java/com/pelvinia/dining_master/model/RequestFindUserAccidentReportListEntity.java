/*
 * List request filtered by accidentMan and accidentTime, with int paging. Unset filters stay null
 * and nextPage and pageSize default to 0; accidentTime is a plain String and no format or range is
 * checked here.
 */
package com.pelvinia.dining_master.model;

public class RequestFindUserAccidentReportListEntity {
	private String accidentMan;
	private String accidentTime;
	private int nextPage;
	private int pageSize;

	public String getAccidentMan() {
		return accidentMan;
	}

	public void setAccidentMan(String accidentMan) {
		this.accidentMan = accidentMan;
	}

	public String getAccidentTime() {
		return accidentTime;
	}

	public void setAccidentTime(String accidentTime) {
		this.accidentTime = accidentTime;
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
