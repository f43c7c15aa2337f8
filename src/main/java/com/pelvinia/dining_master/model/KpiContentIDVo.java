/*
 * Star rating for one check item; after construction only itemStar can change, while the id and
 * name stay fixed.
 */
package com.pelvinia.dining_master.model;

//考核项的打分：项目id、项目名称、星级
public class KpiContentIDVo {
	private String kpiContentID;
	private String checkItemName;
	private String itemStar;

	/**
	 * This form leaves checkItemName null, so getCheckItemName returns null for entries built with
	 * it.
	 */
	public KpiContentIDVo(String kpiContentID, String itemStar) {
		this.kpiContentID = kpiContentID;
		this.itemStar = itemStar;
	}

	public KpiContentIDVo(String kpiContentID, String checkItemName, String itemStar) {
		this(kpiContentID, itemStar);
		this.checkItemName = checkItemName;
	}

	public String getKpiContentID() {
		return kpiContentID;
	}

	public String getCheckItemName() {
		return checkItemName;
	}

	public String getItemStar() {
		return itemStar;
	}

	public void setItemStar(String itemStar) {
		this.itemStar = itemStar;
	}
}
