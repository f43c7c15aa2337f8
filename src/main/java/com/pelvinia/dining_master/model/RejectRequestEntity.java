/*
 * Holds three Strings, refuseReason, refuseRange and yourselfKPI, none of them validated.
 */
package com.pelvinia.dining_master.model;

/**
 * 拒审理由
 */
public class RejectRequestEntity {
	private String refuseReason;
	private String refuseRange;
	/**
	 * Spelled yourselfKPI with a lowercase s, unlike yourSelfKPI in Reject1RequestEntity, so the
	 * accessor names differ too: getYourselfKPI here, getYourSelfKPI there.
	 */
	private String yourselfKPI;

	public String getYourselfKPI() {
		return yourselfKPI;
	}

	public void setYourselfKPI(String yourselfKPI) {
		this.yourselfKPI = yourselfKPI;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public String getRefuseRange() {
		return refuseRange;
	}

	public void setRefuseRange(String refuseRange) {
		this.refuseRange = refuseRange;
	}
}
