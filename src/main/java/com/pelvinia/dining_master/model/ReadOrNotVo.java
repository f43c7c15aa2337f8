/*
 * Count pair with both type and number held as Strings, getters only.
 */
package com.pelvinia.dining_master.model;

//未读/待处理数量
public class ReadOrNotVo {
	private String type;
	private String number;

	public String getType() {
		return type;
	}

	public String getNumber() {
		return number;
	}
}
