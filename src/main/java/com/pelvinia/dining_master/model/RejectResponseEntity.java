/*
 * Wraps one UserManagerKPIVo in object, null until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class RejectResponseEntity extends BaseJsonDataInteractEntity {
	private UserManagerKPIVo object;

	public UserManagerKPIVo getObject() {
		return object;
	}

	public void setObject(UserManagerKPIVo object) {
		this.object = object;
	}

}
