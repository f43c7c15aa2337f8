/*
 * Plain holder for one KPI approval: kpiID, the approver and their advice, approval and creation
 * times, a check range, the yourSelfKPI text, a star rating and an int tId. It has no logic or
 * checks. Unlike several sibling classes it does not implement Serializable, so Java object
 * serialization of it throws NotSerializableException.
 */
package com.pelvinia.dining_master.model;

public class UserKPIApproveVo {
	/**
	 * 考核的员工唉称
	 */
	private String kpiID;
	
	/**
	 * 审批人
	 */
	private String kpiApproveMan;
	/**
	 * 审批的意见
	 */
	private String kpiApproveAdvise;
	/**
	 * 创建的时间
	 */
	private String kpiApproveTime;
	private String createTime;
	
	private String checkRange ;
	private String  yourSelfKPI ;
	/**
	 * Primitive int, so an unset approval reports 0 here rather than null.
	 */
	private int tId;
	/**
	 * The star rating is a string; nothing here parses it or limits it to a range, so callers must
	 * validate it.
	 */
	private String kpiStar; //星级评分
	public String getCheckRange() {
		return checkRange;
	}
	public void setCheckRange(String checkRange) {
		this.checkRange = checkRange;
	}
	public String getYourSelfKPI() {
		return yourSelfKPI;
	}
	public void setYourSelfKPI(String yourSelfKPI) {
		this.yourSelfKPI = yourSelfKPI;
	}
	public String getKpiStar() {
		return kpiStar;
	}
	public void setKpiStar(String kpiStar) {
		this.kpiStar = kpiStar;
	}
	public String getKpiApproveMan() {
		return kpiApproveMan;
	}
	public void setKpiApproveMan(String kpiApproveMan) {
		this.kpiApproveMan = kpiApproveMan;
	}
	public String getKpiApproveAdvise() {
		return kpiApproveAdvise;
	}
	public void setKpiApproveAdvise(String kpiApproveAdvise) {
		this.kpiApproveAdvise = kpiApproveAdvise;
	}
	public String getKpiApproveTime() {
		return kpiApproveTime;
	}
	public void setKpiApproveTime(String kpiApproveTime) {
		this.kpiApproveTime = kpiApproveTime;
	}
	public String getKpiID() {
		return kpiID;
	}
	public void setKpiID(String kpiID) {
		this.kpiID = kpiID;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	

}
