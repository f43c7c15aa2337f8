/*
 * Check item plus a page-set rating; tId is a boxed Integer that may be null, and rating starts at
 * 0.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;

//餐前检查项
public class UserCheckItemVo implements Serializable {
	private Integer tId;
	private String itemName;
	private int rating;//页面上打的星级

	public Integer gettId() {
		return tId;
	}

	public String getItemName() {
		return itemName;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}
}
