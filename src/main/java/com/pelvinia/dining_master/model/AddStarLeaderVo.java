/*
 * Plain serializable data holder with eleven string fields. Each field has a getter and setter
 * that store and return the value without checks, so every field is null until it is set.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * The warning is suppressed instead of declaring serialVersionUID, so the JVM computes one from
 * the class shape, and changing the fields makes earlier serialized copies unreadable.
 */
@SuppressWarnings("serial")
public class AddStarLeaderVo implements Serializable {
	private String tId;
	/**
	 * Held as a String here, while AddStarsRecordVo and AddStarsRecordRequestEntity hold addStarID
	 * as an Integer, so values copied between them need conversion.
	 */
	private String addStarID;
	private String addAdvise;
	private String addResfuse;
	private String addItem;
	private String addScore;
	private String addSatisfaction;
	private String createTime;
	private String nextApprove;
	private String leaderTime;
	private String addRange;
	
	public String getAddRange() {
		return addRange;
	}
	public void setAddRange(String addRange) {
		this.addRange = addRange;
	}
	public String getLeaderTime() {
		return leaderTime;
	}
	public void setLeaderTime(String leaderTime) {
		this.leaderTime = leaderTime;
	}
	public String getAddAdvise() {
		return addAdvise;
	}
	public void setAddAdvise(String addAdvise) {
		this.addAdvise = addAdvise;
	}
	public String getAddStarID() {
		return addStarID;
	}
	public void setAddStarID(String addStarID) {
		this.addStarID = addStarID;
	}
	public String getNextApprove() {
		return nextApprove;
	}
	public void setNextApprove(String nextApprove) {
		this.nextApprove = nextApprove;
	}
	public String getAddResfuse() {
		return addResfuse;
	}
	public void setAddResfuse(String addResfuse) {
		this.addResfuse = addResfuse;
	}
	public String getAddItem() {
		return addItem;
	}
	public void setAddItem(String addItem) {
		this.addItem = addItem;
	}
	public String getAddScore() {
		return addScore;
	}
	public void setAddScore(String addScore) {
		this.addScore = addScore;
	}
	public String gettId() {
		return tId;
	}
	public void settId(String tId) {
		this.tId = tId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getAddSatisfaction() {
		return addSatisfaction;
	}
	public void setAddSatisfaction(String addSatisfaction) {
		this.addSatisfaction = addSatisfaction;
	}
}
