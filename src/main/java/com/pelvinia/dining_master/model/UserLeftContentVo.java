/*
 * Holds one content item with its text, a creation time, an Integer tId that stays null until set,
 * and a done flag that starts false.
 */
package com.pelvinia.dining_master.model;

public class UserLeftContentVo {
	private String createTime;
	private Integer tId;
	private String leftContent;
	private boolean isDone = false;
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLeftContent() {
		return leftContent;
	}
	public void setLeftContent(String leftContent) {
		this.leftContent = leftContent;
	}
	public Integer gettId() {
		return tId;
	}
	public void settId(Integer tId) {
		this.tId = tId;
	}
	/**
	 * Named isDone and setDone, so bean-style introspection exposes a boolean property called
	 * "done", not "isDone".
	 */
	public boolean isDone() {
		return isDone;
	}
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
	
	
}
