/*
 * Carries one UserBFCheckVo as the object payload on top of BaseJsonDataInteractEntity.
 */
package com.pelvinia.dining_master.model;

public class UserBFCheckresponse extends BaseJsonDataInteractEntity{
	private UserBFCheckVo object;

	public UserBFCheckVo getObject() {
		return object;
	}

	public void setObject(UserBFCheckVo object) {
		this.object = object;
	}
	
}
