/*
 * List request filtered by createEmployee and punishTime, with int paging. The filters are plain
 * strings that stay null when unset, while nextPage and pageSize default to 0; nothing here checks
 * format or range.
 */
package com.pelvinia.dining_master.model;

public class FindUserPunishListRequestEntity {
	private String createEmployee;
	private int nextPage;
	private int pageSize;
	private String punishTime;

	public String getCreateEmployee() {
		return createEmployee;
	}

	public void setCreateEmployee(String createEmployee) {
		this.createEmployee = createEmployee;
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

	public String getPunishTime() {
		return punishTime;
	}

	public void setPunishTime(String punishTime) {
		this.punishTime = punishTime;
	}
}
