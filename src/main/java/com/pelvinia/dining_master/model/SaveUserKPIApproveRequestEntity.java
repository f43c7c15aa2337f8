/*
 * Parameters for a KPI approval: the check range, the advice text, kpiStar and yourSelfKPI, all
 * plain Strings with no validation.
 */
package com.pelvinia.dining_master.model;

public class SaveUserKPIApproveRequestEntity {
	private String checkRange;
	private String kpiApproveAdvise;
	private String kpiStar;
	private String yourSelfKPI;

	public String getYourSelfKPI() {
		return yourSelfKPI;
	}

	public void setYourSelfKPI(String yourSelfKPI) {
		this.yourSelfKPI = yourSelfKPI;
	}

	/**
	 * kpiStar is a String, so a star rating arrives as text that this class neither bounds nor
	 * parses.
	 */
	public String getKpiStar() {
		return kpiStar;
	}

	public void setKpiStar(String kpiStar) {
		this.kpiStar = kpiStar;
	}

	public String getKpiApproveAdvise() {
		return kpiApproveAdvise;
	}

	public void setKpiApproveAdvise(String kpiApproveAdvise) {
		this.kpiApproveAdvise = kpiApproveAdvise;
	}

	public String getCheckRange() {
		return checkRange;
	}

	public void setCheckRange(String checkRange) {
		this.checkRange = checkRange;
	}

}
