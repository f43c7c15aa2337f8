/*
 * Wraps one UserTextVo in object, created at construction, so getObject() is non-null until it is
 * set to null.
 */
package com.pelvinia.dining_master.model;

public class RegulatoryResponseEntity extends BaseJsonDataInteractEntity {
	private UserTextVo object = new UserTextVo();

	public UserTextVo getObject() {
		return object;
	}

	public void setObject(UserTextVo object) {
		this.object = object;
	}

}
