/*
 * Adds one Members payload, data, which starts as a new Members, so getData() is non-null unless
 * it is set to null.
 */
package com.pelvinia.dining_master.model;

public class MemberInfoResponseEntity extends BaseJsonDataInteractEntity {
	private Members data = new Members();

	public Members getData() {
		return data;
	}

	public void setData(Members data) {
		this.data = data;
	}

}
