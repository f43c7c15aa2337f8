/*
 * List request filtered by repairMan and repairTime, with int paging. Unset filters stay null and
 * nextPage and pageSize default to 0; repairTime is plain text and no format or range is checked
 * here.
 */
package com.pelvinia.dining_master.model;

public class FindUserRepairListRequestEntity {
	private int nextPage;
	private int pageSize;
	private String repairMan;
	private String repairTime;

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

	public String getRepairMan() {
		return repairMan;
	}

	public void setRepairMan(String repairMan) {
		this.repairMan = repairMan;
	}

	public String getRepairTime() {
		return repairTime;
	}

	public void setRepairTime(String repairTime) {
		this.repairTime = repairTime;
	}
}
