/*
 * Wraps one UserLostVo as the object payload of a BaseJsonDataInteractEntity response.
 */
package com.pelvinia.dining_master.model;

public class UserLostReportresponse extends BaseJsonDataInteractEntity {
	private UserLostVo object;

	public UserLostVo getObject() {
		return object;
	}

	public void setObject(UserLostVo object) {
		this.object = object;
	}
	
	
}
