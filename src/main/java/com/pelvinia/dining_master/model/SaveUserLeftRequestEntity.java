/*
 * Parameters for a resignation request: leftMan, leftTime, itemsStar, leftOrder and leftRange,
 * each a plain String property that is null until set.
 */
package com.pelvinia.dining_master.model;

/**
 * 离职申请参数
 * */
public class SaveUserLeftRequestEntity {
	private String leftMan;
	private String leftTime;
	private String itemsStar;
	private String leftOrder;
	private String leftRange;

	public String getLeftMan() {
		return leftMan;
	}

	public void setLeftMan(String leftMan) {
		this.leftMan = leftMan;
	}

	/**
	 * leftTime is stored as text, and no date format or parsing is applied here.
	 */
	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public String getItemsStar() {
		return itemsStar;
	}

	public void setItemsStar(String itemsStar) {
		this.itemsStar = itemsStar;
	}

	public String getLeftOrder() {
		return leftOrder;
	}

	public void setLeftOrder(String leftOrder) {
		this.leftOrder = leftOrder;
	}

	public String getLeftRange() {
		return leftRange;
	}

	public void setLeftRange(String leftRange) {
		this.leftRange = leftRange;
	}

}
