/*
 * Wraps one UserKPIApproveVo in object, null until setObject is called.
 */
package com.pelvinia.dining_master.model;

public class Reject1ResponseEntity extends BaseJsonDataInteractEntity {
	private UserKPIApproveVo object;

	public UserKPIApproveVo getObject() {
		return object;
	}

	public void setObject(UserKPIApproveVo object) {
		this.object = object;
	}
}
