/*
 * Holds one customer feedback entry as plain serializable state: an int tId, a creation time, a
 * use date, and four score/advice string pairs covering environment, food, service and price. Each
 * private field is read and written only through its own getter and setter, with no validation or
 * conversion, so callers decide how scores are formatted.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes the stream version from the class shape;
 * adding or renaming a field changes it, and instances serialized before such a change will not
 * read back after it.
 */
public class UserCustomerAdviseVo implements Serializable {
	/**
	 * 分享的ID
	 */
	private int tId;
	/**
	 * 分享的时间
	 */
	private String createTime;
	/**
	 * 环境的分数
	 */
	private String enviromentScore;
	/**
	 * 环境的建议
	 */
	private String enviromentAdvise;
	/**
	 * 食品的分数
	 */
	private String foodScore;
	/**
	 * 食品的建议
	 */
	private String foodAdvise;
	/**
	 * 服务的分数
	 */
	private String serviceScore;
	/**
	 * 服务的建议
	 */
	private String serviceAdvise;
	/**
	 * 价格分数
	 */
	private String priceScore;
	/**
	 * 价格的建议
	 */
	private String priceAdvise;
	/**
	 * 消费的时间
	 */
	private String useDate;
	public String getUseDate() {
		return useDate;
	}
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	public String getPriceScore() {
		return priceScore;
	}
	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}
	public String getServiceScore() {
		return serviceScore;
	}
	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}
	public String getFoodScore() {
		return foodScore;
	}
	public void setFoodScore(String foodScore) {
		this.foodScore = foodScore;
	}
	public String getPriceAdvise() {
		return priceAdvise;
	}
	public void setPriceAdvise(String priceAdvise) {
		this.priceAdvise = priceAdvise;
	}
	public String getServiceAdvise() {
		return serviceAdvise;
	}
	public void setServiceAdvise(String serviceAdvise) {
		this.serviceAdvise = serviceAdvise;
	}
	public String getFoodAdvise() {
		return foodAdvise;
	}
	public void setFoodAdvise(String foodAdvise) {
		this.foodAdvise = foodAdvise;
	}
	/**
	 * The accessors are spelled gettId and settId. Callers, and anything that finds accessors by
	 * name, must use that exact spelling. Because tId is a primitive int, an instance that was
	 * never set reports 0 rather than null.
	 */
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * All four scores are kept as strings, not numbers, so any arithmetic or range check must
	 * parse them first; no range is enforced here.
	 */
	public String getEnviromentScore() {
		return enviromentScore;
	}
	public void setEnviromentScore(String enviromentScore) {
		this.enviromentScore = enviromentScore;
	}
	public String getEnviromentAdvise() {
		return enviromentAdvise;
	}
	public void setEnviromentAdvise(String enviromentAdvise) {
		this.enviromentAdvise = enviromentAdvise;
	}
	
	

}
