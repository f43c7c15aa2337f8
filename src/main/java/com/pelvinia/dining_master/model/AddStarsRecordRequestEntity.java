/*
 * Plain data holder for a star-record request: string fields plus a nullable Integer addStarID,
 * each with an unchecked getter and setter. Every field here also exists with the same name and
 * type in AddStarsRecordVo, which carries more fields. Unlike that class, this one is not
 * Serializable.
 */
package com.pelvinia.dining_master.model;

public class AddStarsRecordRequestEntity {
	private String addStarMan;
	/**
	 * 十里提升各项评分（1~10分）
	 * 效率提升率
	 * 成本降低率
	 * 利润增长率
	 * 团队稳定性
	 * 信息透明度
	 * 客户满意度
	 * 员工流失率 
	 * 执行力评价 
	 */
	private String itemsStar;
	private String addApproveMan;
	/**
	 * Integer rather than int, so null marks an unset id; unboxing a null result throws
	 * NullPointerException.
	 */
	private Integer addStarID;
	private String addResfuse;
	private String addRange;
	private String addAdvise;
	private String nextApprove;
	private String starApprove;
	private String starApproveContent;
	/**
	 * addResfus is a separate field from addResfuse, with its own accessors; setting one leaves
	 * the other unchanged.
	 */
	private String addResfus;
	
	
	
	public String getAddStarMan() {
		return addStarMan;
	}

	public void setAddStarMan(String addStarMan) {
		this.addStarMan = addStarMan;
	}

	/**
	 * Holds all the item scores as a single string; this class neither parses them nor checks
	 * their range.
	 */
	public String getItemsStar() {
		return itemsStar;
	}

	public void setItemsStar(String itemsStar) {
		this.itemsStar = itemsStar;
	}
	
	public String getAddApproveMan() {
		return addApproveMan;
	}

	public void setAddApproveMan(String addApproveMan) {
		this.addApproveMan = addApproveMan;
	}
	
	public Integer getAddStarID() {
		return addStarID;
	}

	public void setAddStarID(Integer addStarID) {
		this.addStarID = addStarID;
	}

	public String getAddResfuse() {
		return addResfuse;
	}

	public void setAddResfuse(String addResfuse) {
		this.addResfuse = addResfuse;
	}

	public String getAddRange() {
		return addRange;
	}

	public void setAddRange(String addRange) {
		this.addRange = addRange;
	}

	public String getAddAdvise() {
		return addAdvise;
	}

	public void setAddAdvise(String addAdvise) {
		this.addAdvise = addAdvise;
	}

	public String getNextApprove() {
		return nextApprove;
	}

	public void setNextApprove(String nextApprove) {
		this.nextApprove = nextApprove;
	}
	

	public String getAddResfus() {
		return addResfus;
	}

	public void setAddResfus(String addResfus) {
		this.addResfus = addResfus;
	}

	public String getStarApprove() {
		return starApprove;
	}

	public void setStarApprove(String starApprove) {
		this.starApprove = starApprove;
	}

	public String getStarApproveContent() {
		return starApproveContent;
	}

	public void setStarApproveContent(String starApproveContent) {
		this.starApproveContent = starApproveContent;
	}
	
}
