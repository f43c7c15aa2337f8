/*
 * Holds one KPI content entry: its text, a creation-time string and an int tId that reads 0 until
 * set. The accessors only store and return these values.
 */
package com.pelvinia.dining_master.model;

public class UserKPIContentVo {
	/**
	 * KPI 内容
	 */
	private String kpiContent;
	/**
	 * 创建时间
	 */
	private String createTime;
	private int tId;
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
	public String getKpiContent() {
		return kpiContent;
	}
	public void setKpiContent(String kpiContent) {
		this.kpiContent = kpiContent;
	}
	
}
