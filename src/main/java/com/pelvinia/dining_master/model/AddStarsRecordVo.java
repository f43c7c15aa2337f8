/*
 * Serializable data holder for a star record with twenty-one fields: strings plus a nullable
 * Integer addStarID. It holds every field of AddStarsRecordRequestEntity under the same name and
 * type, so request values can be copied across field by field. It adds time, item, score, status,
 * reason and satisfaction fields. Accessors store and return values without checks.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes with any field change, and older
 * serialized copies then fail to deserialize.
 */
@SuppressWarnings("serial")
public class AddStarsRecordVo implements Serializable {
	
	private  String  tId;
	private  String  addStarMan;
	private  String  itemsStar;
	private  String  addApproveMan;
	/**
	 * Integer here but String in AddStarLeaderVo; null means unset, and unboxing null throws
	 * NullPointerException.
	 */
	private  Integer  addStarID;
	private  String  addForReason;
	private  String  starApprove;
	private  String  starApproveContent;
	private  String  addResfuse;
	private  String  addRange;
	private  String  addAdvise;
	private  String  addItem;
	private  String  createTime;
	private  String  nextApprove;
	/**
	 * addResfus and addResfuse are two separate fields with separate accessors.
	 */
	private  String  addResfus;
	private  String  addStarTime;
	private  String  addScore;
	private  String  addStatus;
	/**
	 * addSatisfactionM and addStatisfaction are distinct fields, and neither is named like the
	 * addSatisfaction field of AddStarLeaderVo, so copying by name between those classes skips
	 * them.
	 */
	private  String  addSatisfactionM;
	private  String  addStatisfaction;
	private  String  leaderTime;

	/**
	 * Explicit no-argument constructor; it sets nothing, leaving all fields null.
	 */
	public AddStarsRecordVo() {
	}

	public String getAddStarMan() {
		return addStarMan;
	}

	public void setAddStarMan(String addStarMan) {
		this.addStarMan = addStarMan;
	}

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public String gettId() {
		return tId;
	}

	public void settId(String tId) {
		this.tId = tId;
	}
	
	public String getAddItem() {
		return addItem;
	}

	public void setAddItem(String addItem) {
		this.addItem = addItem;
	}

	public String getAddForReason() {
		return addForReason;
	}

	public void setAddForReason(String addForReason) {
		this.addForReason = addForReason;
	}

	public String getAddStarTime() {
		return addStarTime;
	}

	public void setAddStarTime(String addStarTime) {
		this.addStarTime = addStarTime;
	}

	public String getAddScore() {
		return addScore;
	}

	public void setAddScore(String addScore) {
		this.addScore = addScore;
	}

	public String getAddStatus() {
		return addStatus;
	}

	public void setAddStatus(String addStatus) {
		this.addStatus = addStatus;
	}

	public String getAddStatisfaction() {
		return addStatisfaction;
	}

	public void setAddStatisfaction(String addStatisfaction) {
		this.addStatisfaction = addStatisfaction;
	}

	public String getLeaderTime() {
		return leaderTime;
	}

	public void setLeaderTime(String leaderTime) {
		this.leaderTime = leaderTime;
	}

	public String getAddSatisfactionM() {
		return addSatisfactionM;
	}

	public void setAddSatisfactionM(String addSatisfactionM) {
		this.addSatisfactionM = addSatisfactionM;
	}
	
}
