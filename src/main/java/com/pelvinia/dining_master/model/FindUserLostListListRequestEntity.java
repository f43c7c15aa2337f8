/*
 * List request filtered by lostMan and lostTime, with int paging. The filters stay null when unset
 * and nextPage and pageSize default to 0; neither format nor range is checked here.
 */
package com.pelvinia.dining_master.model;

public class FindUserLostListListRequestEntity {
	private String lostMan;
	private String lostTime;
	private int nextPage;
	private int pageSize;

	public String getLostMan() {
		return lostMan;
	}

	public void setLostMan(String lostMan) {
		this.lostMan = lostMan;
	}

	public String getLostTime() {
		return lostTime;
	}

	public void setLostTime(String lostTime) {
		this.lostTime = lostTime;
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
