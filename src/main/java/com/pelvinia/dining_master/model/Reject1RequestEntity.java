/*
 * Holds three Strings for a rejection request, yourSelfKPI, mRefuseReason and checkRange, none of
 * them validated.
 */
package com.pelvinia.dining_master.model;

public class Reject1RequestEntity {
	private String yourSelfKPI;// 下属KPI考核
	private String mRefuseReason;
	private String checkRange;

	public String getYourSelfKPI() {
		return yourSelfKPI;
	}

	public void setYourSelfKPI(String yourSelfKPI) {
		this.yourSelfKPI = yourSelfKPI;
	}

	/**
	 * The accessor is spelled getmRefuseReason, with a lowercase m after get, and code that finds
	 * accessors by name must use that spelling.
	 */
	public String getmRefuseReason() {
	    return mRefuseReason;
	}

	public void setmRefuseReason(String mRefuseReason) {
	    this.mRefuseReason = mRefuseReason;
	}

	public String getCheckRange() {
		return checkRange;
	}

	public void setCheckRange(String checkRange) {
		this.checkRange = checkRange;
	}
}
